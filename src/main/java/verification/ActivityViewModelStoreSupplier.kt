/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's ViewModelStore
 * each time it is called.
 */
package verification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreSupplier(private val resources: ComponentActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return resources.viewModelStore
    }
}
