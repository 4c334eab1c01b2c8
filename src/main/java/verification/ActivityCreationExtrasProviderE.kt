/*
 * Supplies the activity's default view-model creation extras, read from the activity again on
 * every invoke.
 */
package verification

import androidx.activity.ComponentActivity
import functions.ClickCallback
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProviderE(
    val activity: ComponentActivity,
) : Lambda<Any?>(0),
    ClickCallback {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
