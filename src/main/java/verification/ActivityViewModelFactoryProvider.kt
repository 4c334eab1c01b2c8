/*
 * Adapts a ComponentActivity into a no-argument function that returns its default ViewModel
 * provider factory, read from the activity each time it is invoked.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(private val actionbar: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return actionbar.defaultViewModelProviderFactory
    }
}
