/*
 * Waits until the activity is resumed, then shows the approved dialog under a fixed tag.
 */
package verification

import androidx.lifecycle.withResumed
import app.ui.VerifiedDialogFragment

public suspend fun BaseVerificationActivity.showVerificationApprovedDialogWhenResumed() {
    withResumed {
        val fragment = supportFragmentManager.findFragmentByTag("verification_approved_dialog")
        // An existing dialog with the same tag is dismissed first, so calling this twice does not
        // stack two copies.
        if (fragment != null && fragment is VerifiedDialogFragment) {
            fragment.dismiss()
        }
        VerifiedDialogFragment().show(supportFragmentManager, "verification_approved_dialog")
    }
}
