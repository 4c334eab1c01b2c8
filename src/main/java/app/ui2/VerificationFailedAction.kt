/*
 * Callback for the verification-failed fragment. Kind 0 replaces any dialog tagged
 * verification_denied_dialog with a new VerificationDeniedDialog. Any other kind stores the failed
 * flag and reports the failure count to the host activity.
 */
package app.ui2

import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment
import app.ui.VerificationDeniedDialog

class VerificationFailedAction(private val fragment: VerificationFailedFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                showVerificationFailedDialog()
            }
            else -> {
                // The flag is stored before verificationFailedCount is read. The activity call is
                // skipped when the host is not a VerificationFailedActivity.
                fragment.appPreferences.setVerificationFailed(true)

                (fragment.activity as? VerificationFailedActivity)?.onVerificationFailed(fragment.appPreferences.verificationFailedCount())
            }
        }
    }

    private fun showVerificationFailedDialog() {
        // This does nothing when the fragment is detached. Dismissing the old dialog first keeps a
        // single copy on screen.
        fragment.activity?.let { activity ->
            val noFaceDialog = activity.supportFragmentManager.findFragmentByTag("verification_denied_dialog")
            if (noFaceDialog != null && noFaceDialog is VerificationDeniedDialog) {
                noFaceDialog.dismiss()
            }

            VerificationDeniedDialog().show(activity.supportFragmentManager, "verification_denied_dialog")
        }
    }
}
