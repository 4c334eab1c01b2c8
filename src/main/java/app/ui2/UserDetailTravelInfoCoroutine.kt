/*
 * Shows the travel info dialog for the viewed user once the fragment is resumed, passing the
 * username and headline from its view model.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.UserDetailFragment
import app.ui.TravelInfoDialog

/** Shows the travel info dialog once the lifecycle of [fragment] is resumed. */
suspend fun UserDetailTravelInfoCoroutine(fragment: UserDetailFragment) {
    fragment.lifecycle.withResumed {
        fragment.activity?.let { activity ->
            // remove old dialogs
            val oldDialog =
                activity.supportFragmentManager.findFragmentByTag("travel_info_dialog")
            // Any dialog already under this tag is dismissed first so only one stays shown; a null
            // user passes null for both fields.
            if (oldDialog != null && oldDialog is TravelInfoDialog) {
                oldDialog.dismiss()
            }
            TravelInfoDialog.newInstance(
                fragment.viewModel.user?.username,
                fragment.viewModel.user?.headline
            )
                .show(activity.supportFragmentManager, "travel_info_dialog")
        }
    }
}
