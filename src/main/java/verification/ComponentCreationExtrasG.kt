/*
 * Turns a ComponentActivity into a no-argument function that yields its default CreationExtras
 * each time it is invoked.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ComponentCreationExtrasG(
    @JvmField val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
