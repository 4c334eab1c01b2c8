package verification

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.EmailSignUpActivity

/**
 * Suspends until the back action has run while the activity is resumed.
 */
suspend fun EmailSignUpResumeCoroutine(activity: EmailSignUpActivity) {
    val lifecycle = activity.lifecycle
    val actionName = EmailSignUpBackAction(0, activity)
    // Runs at once when already resumed, otherwise waits for RESUMED; throws if the lifecycle is destroyed.
    lifecycle.withResumed {
        actionName.invoke()
    }
}
