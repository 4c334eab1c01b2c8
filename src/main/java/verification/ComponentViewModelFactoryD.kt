/*
 * Turns a ComponentActivity into a no-argument function handing back its default
 * ViewModelProvider.Factory at call time.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.Factory

class ComponentViewModelFactoryD(
    @JvmField val activity: ComponentActivity,
) : () -> Factory {
    override fun invoke(): Factory {
        return activity.defaultViewModelProviderFactory
    }
}
