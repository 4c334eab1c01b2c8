/*
 * Waits until the activity is resumed, then shows the denied dialog under a fixed tag.
 */
package verification

import androidx.lifecycle.withResumed
import app.ui.VerificationDeniedDialog

public suspend fun BaseVerificationActivity.showVerificationDeniedDialogWhenResumed() {
    withResumed {
        val fragment = supportFragmentManager.findFragmentByTag("verification_denied_dialog")
        // An existing dialog with the same tag is dismissed first, so calling this twice does not
        // stack two copies.
        if (fragment != null && fragment is VerificationDeniedDialog) {
            fragment.dismiss()
        }
        VerificationDeniedDialog().show(supportFragmentManager, "verification_denied_dialog")
    }
}
