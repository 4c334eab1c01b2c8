/*
 * Turns a ComponentActivity into a no-argument function handing back its ViewModelStore each time
 * it is called.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentViewModelStoreD(
    @JvmField val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
