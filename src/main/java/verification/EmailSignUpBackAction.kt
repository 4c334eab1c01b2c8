package verification

import com.sylalor.social.app.valrolix.activities.EmailSignUpActivity
import app.valrolix.coroutines.SignUpStep
import functions.ClickCallback
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument back callback for EmailSignUpActivity; every call either finishes the activity or
 * resets the step, never both, and returns Unit.
 */
class EmailSignUpBackAction(
    val caseIndex: Int,
    val activity: EmailSignUpActivity,
) : Lambda<Any?>(0),
    ClickCallback {
    override fun invoke(): Any? {
        // Closes the screen on the first step, otherwise returns to the first step.
        if (activity.viewModel.currentStep().value == SignUpStep.FIRST_FRAGMENT) {
            activity.finish()
        } else {
            activity.viewModel.currentStep().value = SignUpStep.FIRST_FRAGMENT
        }
        return Unit
    }
}
