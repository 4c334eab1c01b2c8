/*
 * Exposes a ComponentActivity's default ViewModel creation extras through a zero-argument
 * function, fetching them from the activity on every invocation.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasSupplier(private val activityContext: ComponentActivity) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activityContext.defaultViewModelCreationExtras
    }
}
