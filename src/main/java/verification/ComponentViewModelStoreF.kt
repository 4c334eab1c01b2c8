/*
 * Adapts a ComponentActivity into a no-argument function yielding the activity's ViewModelStore on
 * every invocation.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentViewModelStoreF(
    @JvmField val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
