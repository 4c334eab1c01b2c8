/*
 * Suspending block that waits until the VerificationFailedActivity reaches the resumed state and
 * then calls its getMyProfile method.
 */
package verification

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import kotlinx.coroutines.CoroutineScope

class VerificationFailedCoroutine2(private val conductVerification: VerificationFailedActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        conductVerification.withResumed {
            conductVerification.getMyProfile()
        }
    }
}
