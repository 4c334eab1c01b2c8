/*
 * Once the selfie fragment is resumed, dismisses any SuccessProfileDialog already shown under the
 * "completed_dialog" tag and shows a new one under that tag. Nothing happens without an activity.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.SuccessProfileDialog
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment

internal class SelfieCompletedDialogAction(private val fragment: SelfieVerificationFragment) {

    suspend fun run() {
        fragment.lifecycle.withResumed {
            fragment.activity?.let { activity ->
                (activity.supportFragmentManager.findFragmentByTag("completed_dialog") as? SuccessProfileDialog)?.dismiss()
                SuccessProfileDialog().show(activity.supportFragmentManager, "completed_dialog")
            }
        }
    }
}
