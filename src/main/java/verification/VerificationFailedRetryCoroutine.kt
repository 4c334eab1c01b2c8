/*
 * Suspending block that, once the VerificationFailedActivity is resumed, reopens a session with
 * the stored profile credential. When that credential is empty, it starts MainActivity in a
 * cleared task instead and finishes the failed screen. It performs the same work as code 1 of
 * VerificationFailedActions but waits for the RESUMED state.
 */
package verification

import android.content.Intent
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import kotlinx.coroutines.CoroutineScope

class VerificationFailedRetryCoroutine(private val mainCoroutine: VerificationFailedActivity,
)  : suspend (CoroutineScope) -> Unit {


    override suspend operator fun invoke(scope: CoroutineScope) {
        mainCoroutine.withResumed {
            if (mainCoroutine.appPreferences.userProfileCredential.isNotEmpty()) {
                mainCoroutine.openSession(mainCoroutine.appPreferences.userProfileCredential)
            } else {
                // The cleared task leaves MainActivity as the only activity, opened without
                // animation and marked as not a new registration.
                val intent = Intent(mainCoroutine, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("INTENT_EXTRA_NEW_REGISTRATION", false)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
                mainCoroutine.startActivity(intent)
                mainCoroutine.finish()
            }
        }
    }
}
