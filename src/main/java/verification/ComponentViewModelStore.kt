/*
 * Wraps a ComponentActivity as a zero-argument function yielding the activity's viewModelStore at
 * the moment of each call.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentViewModelStore(
    @JvmField val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
