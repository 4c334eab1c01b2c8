/*
 * Waits until the activity is resumed, then replaces the whole task with the verification failed
 * screen and finishes this activity.
 */
package verification

import android.content.Intent
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity

public suspend fun BaseVerificationActivity.showSelfieFailedScreen() {
    withResumed {
        // The failed-verification screen: from there a new verification starts.
        val intent = Intent(this, VerificationFailedActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the failed
        // screen becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
