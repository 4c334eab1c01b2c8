/*
 * Hands out the activity's default view-model provider factory, fetched from the activity each
 * time invoke runs.
 */
package verification

import androidx.activity.ComponentActivity
import functions.ClickCallback
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider2(
    val activity: ComponentActivity,
) : Lambda<Any?>(0),
    ClickCallback {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
