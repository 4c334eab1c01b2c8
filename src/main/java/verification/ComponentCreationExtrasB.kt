/*
 * Exposes a ComponentActivity as a zero-argument function yielding the activity's
 * defaultViewModelCreationExtras, read at the moment of each call.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ComponentCreationExtrasB(
    @JvmField val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
