/*
 * Adapts a ComponentActivity into a no-argument function that returns its current default
 * ViewModel creation extras each time it is invoked.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(private val aliasedName: ComponentActivity) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return aliasedName.defaultViewModelCreationExtras
    }
}
