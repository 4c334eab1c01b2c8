/*
 * Once the fragment is resumed, marks the verification state as shown and, when the host is
 * VerificationFailedActivity, hands it the failure reason to display.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment

suspend fun verificationFailedCoroutine(host: VerificationFailedFragment) {
	host.withResumed {
		host.verifyState.setShown(true)
		val activity = host.activity
		if (activity != null && activity is VerificationFailedActivity) {
			activity.showReason(host.verifyState.failureReason)
		}
	}
}
