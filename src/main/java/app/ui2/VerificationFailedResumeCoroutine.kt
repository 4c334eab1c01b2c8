package app.ui2

import androidx.lifecycle.withResumed
import app.ui.VerificationDeniedDialog
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment

/**
 * Once the verification-failed fragment is resumed, shows the verification denied dialog over its
 * activity, first dismissing any copy still open under the same tag. Nothing is shown if the
 * fragment is detached.
 */
internal suspend fun VerificationFailedFragment.verificationFailedResumeCoroutine() {
    lifecycle.withResumed {
        val activity = getActivity()
        if (activity != null) {
            val prev = activity.getSupportFragmentManager().findFragmentByTag("verification_denied_dialog")
            if (prev != null) {
                if (prev is VerificationDeniedDialog) {
                    prev.dismiss()
                }
            }
            VerificationDeniedDialog().show(activity.getSupportFragmentManager(), "verification_denied_dialog")
        }
    }
}
