package verification

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity

/**
 * Completes once the activity reaches RESUMED; immediate if already resumed.
 */
class VerificationFailedCoroutine(
    @JvmField val activity: VerificationFailedActivity,
) {
    suspend fun run() {
        // Only suspends until the activity is resumed.
        activity.lifecycle.withResumed { }
    }
}
