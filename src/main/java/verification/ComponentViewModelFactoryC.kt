/*
 * Exposes a ComponentActivity as a zero-argument function that returns its
 * defaultViewModelProviderFactory on every invocation.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory

class ComponentViewModelFactoryC(
    @JvmField val activity: ComponentActivity,
) : () -> Factory {
    override fun invoke(): Factory {
        return activity.defaultViewModelProviderFactory
    }
}
