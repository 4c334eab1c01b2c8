/*
 * After the swipe fragment resumes, opens a travel info dialog built from the given user's
 * username and headline. Any dialog already shown under the same tag is closed first.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.country.BaseUser
import app.ui.TravelInfoDialog
import kotlinx.coroutines.CoroutineScope

class TravelInfoDialogCoroutine(
    private val fragment: SwipeFragment,
    private val travelInfo: BaseUser,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            // Nothing is shown when the fragment has no activity.
            fragment.activity?.also { activity ->
                val oldDialog = activity.supportFragmentManager
                    .findFragmentByTag("travel_info_dialog") as? TravelInfoDialog

                oldDialog?.dismiss()
                TravelInfoDialog.newInstance(travelInfo.username, travelInfo.headline)
                    .show(activity.supportFragmentManager, "travel_info_dialog")
            }
        }
    }
}
