/*
 * Wraps a ComponentActivity as a zero-argument function that hands back its
 * defaultViewModelCreationExtras whenever it is called.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ComponentCreationExtrasD(
    @JvmField val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
