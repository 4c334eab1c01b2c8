package verification

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.EmailSignUpActivity

suspend fun EmailSignUpRetryCoroutine(activity: EmailSignUpActivity) {
    val lifecycle = activity.lifecycle
    // Index 1 gives the same back behaviour as index 0 in EmailSignUpBackAction.
    val actionName = EmailSignUpBackAction(1, activity)
    // Runs at once when already resumed, otherwise waits for RESUMED; throws if the lifecycle is destroyed.
    lifecycle.withResumed {
        actionName.invoke()
    }
}
