/*
 * Adapts a ComponentActivity into a no-argument function yielding its default
 * ViewModelProvider.Factory whenever it is invoked.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory

class ComponentViewModelFactoryF(
    @JvmField val activity: ComponentActivity,
) : () -> Factory {
    override fun invoke(): Factory {
        return activity.defaultViewModelProviderFactory
    }
}
