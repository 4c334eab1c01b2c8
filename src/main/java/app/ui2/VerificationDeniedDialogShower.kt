/*
 * Waits until the fragment is resumed, then shows a verification-denied dialog on its activity.
 * Before that it dismisses any such dialog still showing under the same tag, and it does nothing
 * while the fragment is detached.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.VerificationDeniedDialog

class VerificationDeniedDialogShower(
    private val owner: VerificationFailedFragment2
) {
    suspend fun execute() {
        owner.withResumed {
            val activity = owner.activity
            if (activity != null) {
                // a denied dialog that is still showing is replaced by the new one
                val existing = activity.supportFragmentManager.findFragmentByTag("verification_denied_dialog")
                if (existing is VerificationDeniedDialog) {
                    existing.dismiss()
                }
                VerificationDeniedDialog().show(activity.supportFragmentManager, "verification_denied_dialog")
            }
        }
    }
}
