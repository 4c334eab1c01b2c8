/*
 * Returns the activity's view-model store on each invoke, as a zero-argument function bound to one
 * activity.
 */
package verification

import androidx.activity.ComponentActivity
import functions.ClickCallback
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProviderD(
    val activity: ComponentActivity,
) : Lambda<Any?>(0),
    ClickCallback {
    override fun invoke() = activity.viewModelStore
}
