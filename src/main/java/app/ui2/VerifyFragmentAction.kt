/*
 * Runs one of two reactions on a VerifyFragment. Action 0 refreshes and shows its content; any
 * other value shows the verification completed dialog.
 */
package app.ui2

import app.ui.VerifyCompletedDialog
import com.sylalor.social.app.valrolix.fragments.VerifyFragment

class VerifyFragmentAction(val action: Int, val fragment: VerifyFragment) {

    operator fun invoke() {
        when (action) {
            0 -> {

                fragment.updateContent()
                fragment.showContent()
            }

            else -> {
                fragment.activity?.apply {
                    // A dialog already shown under the same tag is dismissed first, so only one
                    // stays on screen.
                    val dialog = supportFragmentManager.findFragmentByTag("verify_completed_dialog")
                    (dialog as? VerifyCompletedDialog)?.dismiss()

                    VerifyCompletedDialog().show(supportFragmentManager, "verify_completed_dialog")
                }
            }
        }
    }
}
