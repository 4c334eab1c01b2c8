/*
 * Wraps a ComponentActivity as a zero-argument supplier of its defaultViewModelProviderFactory,
 * fetched again on each call.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory

class ComponentViewModelFactoryE(
    @JvmField val activity: ComponentActivity,
) : () -> Factory {
    override fun invoke(): Factory {
        return activity.defaultViewModelProviderFactory
    }
}
