/*
 * Adapts a ComponentActivity into a no-argument supplier of its default ViewModel CreationExtras,
 * fetched again on every invocation.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ComponentCreationExtrasI(
    @JvmField val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
