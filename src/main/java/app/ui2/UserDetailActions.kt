/*
 * Performs one of four user-detail-screen actions, selected by the action code given at
 * construction, and returns the result as Any?. Code 0 builds a gesture detector wired to a
 * UserDetailGestureListener for the fragment; it is the only case that returns something other
 * than Unit. Code 1 runs every view setup step and swaps the loading view for the content. Code 2
 * opens the report-user dialog, and any other code opens the travel info dialog.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import app.ui.ReportUserDialogFragment
import app.ui.TravelInfoDialog
import com.sylalor.social.app.valrolix.fragments.UserDetailFragment
import androidx.core.view.GestureDetectorCompat as k_2

class UserDetailActions(
    private val fragment: UserDetailFragment,
    private val action: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (action) {
            0 -> {
                return k_2(fragment.requireContext(), UserDetailGestureListener(fragment))
            }
            1 -> {
                // Content becomes visible only after every setup step has run, and the loading
                // view is hidden in the same pass.
                fragment.setupViewPager()
                fragment.setupBottomButtons()
                fragment.setupBackButton()
                fragment.setupReportButton()
                fragment.setupNameAgeCountryVerified()
                fragment.setupDistanceEthnic()
                fragment.setupAbout()
                fragment.setupEducationProfession()
                fragment.setupOtherInfo()
                fragment.binding.rootContent.visibility = View.VISIBLE
                fragment.binding.rootLoading.visibility = View.GONE
                return Unit
            }
            2 -> {
                val activity: FragmentActivity? = fragment.activity
                // Without an activity there is no fragment manager to show a dialog, so nothing
                // happens.
                if (activity == null) {
                    return Unit
                } else {
                    val fragmentByTag: Fragment? = activity.supportFragmentManager
                            .findFragmentByTag("report_user_dialog")
                    // Any report dialog under the same tag is dismissed before a new one is shown,
                    // so repeated taps do not stack dialogs.
                    if (fragmentByTag is ReportUserDialogFragment) {
                        (fragmentByTag as ReportUserDialogFragment).dismiss()
                    }

                    val it = fragment.viewModel
                            .user
                    // When the view model has no user, the username passed on is null. The second
                    // argument is always true here.
                    val username: String? = if (it != null) it.username else null
                    ReportUserDialogFragment.newInstance(username, true)
                            .show(activity.supportFragmentManager, "report_user_dialog")
                }
                return Unit
            }
            else -> {
                val activity: FragmentActivity? = fragment.getActivity()
                if (activity == null) {
                    return Unit
                } else {
                    val fragmentByTag: Fragment? = activity.getSupportFragmentManager()
                            .findFragmentByTag("travel_info_dialog")
                    // As with the report dialog, an existing travel info dialog under this tag is
                    // dismissed first.
                    if (fragmentByTag is TravelInfoDialog) {
                        (fragmentByTag as TravelInfoDialog).dismiss()
                    }

                    val it = fragment.viewModel
                            .user
                    val username: String? = if (it != null) it.username else null
                    // Both username and headline fall back to null when the view model holds no
                    // user.
                    val headline: String? = if (it != null) it.headline else null
                    TravelInfoDialog.Companion.newInstance(username, headline)
                            .show(activity.getSupportFragmentManager(), "travel_info_dialog")
                }
                return Unit
            }
        }
    }
}
