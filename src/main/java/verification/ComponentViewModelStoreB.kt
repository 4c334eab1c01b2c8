/*
 * Adapts a ComponentActivity into a no-argument supplier of its ViewModelStore, read again on
 * every invocation.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentViewModelStoreB(
    @JvmField val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
