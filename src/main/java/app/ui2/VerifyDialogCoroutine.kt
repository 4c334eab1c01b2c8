/*
 * Suspends until resumed, then shows the verify-completed dialog through the activity's fragment
 * manager; with no activity nothing is shown.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.VerifyCompletedDialog
import com.sylalor.social.app.valrolix.fragments.VerifyFragment

suspend fun VerifyFragment.showVerifyCompletedDialog() {
    withResumed {
        activity?.let { activity ->
            with(activity.supportFragmentManager) {
                (findFragmentByTag("verify_completed_dialog") as? VerifyCompletedDialog)?.dismiss()
                // Any dialog already shown under this tag is dismissed first, so repeated calls
                // keep one copy.
                VerifyCompletedDialog().show(this, "verify_completed_dialog")
            }
        }
    }
}
