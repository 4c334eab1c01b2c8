/*
 * Waits until the messages fragment is resumed, then shows a report dialog for the other user's
 * name, after dismissing one still showing under the same tag. It does nothing while the fragment
 * is detached.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.ReportUserDialogFragment
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

class ReportUserDialogShower(
    private val fragment: MessagesFragment
) {
    suspend fun execute() {
        fragment.withResumed {
            val activity = fragment.activity
            if (activity != null) {
                // a report dialog that is still showing is replaced by the new one
                val existing = activity.supportFragmentManager.findFragmentByTag("report_user_dialog")
                if (existing is ReportUserDialogFragment) {
                    existing.dismiss()
                }
                // The name is read from the view model when the dialog is shown, not when this
                // object is built.
                ReportUserDialogFragment.newInstance(fragment.viewModelV4().otherUserName, false)
                    .show(activity.supportFragmentManager, "report_user_dialog")
            }
        }
    }
}
