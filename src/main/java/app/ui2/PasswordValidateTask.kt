/*
 * When resumed, validates the view model's stored password, passing false as the flag.
 */
package app.ui2

import androidx.lifecycle.withResumed

class PasswordValidateTask(private val owner: EmailSignUpFragment) {
    suspend fun run() = owner.withResumed {
        owner.validatePassword(owner.viewModel.password, false)
    }
}
