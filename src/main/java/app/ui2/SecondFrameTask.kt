/*
 * Once the sign-up fragment is resumed and its form validates, hides the keyboard and sets the
 * current step to SECOND_FRAGMENT unless it is already set. An invalid form leaves everything
 * unchanged.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.valrolix.coroutines.SignUpStep as ProfileStep

internal class SecondFrameTask(private val host: EmailSignUpFragment) {

    suspend fun run() {
        host.withResumed {
            if (!host.validateForm()) return@withResumed
            host.hideKeyboard()
            if (host.viewModel.currentStep().value != ProfileStep.SECOND_FRAGMENT) {
                host.viewModel.currentStep().value = ProfileStep.SECOND_FRAGMENT
            }
        }
    }
}
