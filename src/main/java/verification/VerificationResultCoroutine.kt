/*
 * Once the VerificationFailedActivity is resumed, reads the DATA_VERIFIED flag from the result
 * intent and acts on it. A verified result restarts MainActivity in a cleared task, and an
 * unverified one shows the denied dialog if the preference still allows it.
 */
package verification

import android.content.Intent
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import kotlinx.coroutines.CoroutineScope

class VerificationResultCoroutine(private val verificationFailed: VerificationFailedActivity, private val data: Intent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        verificationFailed.withResumed {
            // A missing extra defaults to false, so it is handled as a denied result.
            val booleanExtra = data.getBooleanExtra("DATA_VERIFIED", false)
            // Clearing the task and finishing leaves MainActivity as the only screen, opened
            // without animation and marked as not a new registration.
            if (booleanExtra) {
                val intent = Intent(verificationFailed, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("INTENT_EXTRA_NEW_REGISTRATION", false)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
                verificationFailed.startActivity(intent)
                verificationFailed.finish()
            }
            // The flag is cleared before the dialog is shown, so each denial shows the dialog at
            // most once until the flag is set again.
            if (!booleanExtra && verificationFailed.appPreferences.showVerificationDeniedDialog) {
                verificationFailed.appPreferences.showVerificationDeniedDialog = false
                verificationFailed.showVerificationDeniedDialog()
            }
        }
    }
}
