/*
 * Adapts a ComponentActivity into a no-argument supplier of its default ViewModelProvider.Factory,
 * read at each call.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory

class ComponentViewModelFactoryB(
    @JvmField val activity: ComponentActivity,
) : () -> Factory {
    override fun invoke(): Factory {
        return activity.defaultViewModelProviderFactory
    }
}
