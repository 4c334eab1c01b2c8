/*
 * Once the user-detail fragment is resumed, shows a report-user dialog for the viewed user's
 * username. It first dismisses any dialog already under the same tag. Nothing happens without an
 * activity.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.ReportUserDialogFragment
import com.sylalor.social.app.valrolix.fragments.UserDetailFragment

internal class ReportUserDialogTask(private val fragment: UserDetailFragment) {

    suspend fun run() {
        fragment.withResumed {
            fragment.activity?.let { activity ->
                val existingDialog = activity.supportFragmentManager.findFragmentByTag("report_user_dialog")
                (existingDialog as? ReportUserDialogFragment)?.dismiss()
                val reportUserDialog = ReportUserDialogFragment.create(fragment.viewModel.user?.username, true)
                reportUserDialog.show(activity.supportFragmentManager, "report_user_dialog")
            }
        }
    }
}
