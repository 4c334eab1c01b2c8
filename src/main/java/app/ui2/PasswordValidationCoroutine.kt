package app.ui2

import androidx.lifecycle.withResumed

/** Validates the entered password once the lifecycle of [fragment] is resumed. */
suspend fun PasswordValidationCoroutine(fragment: EmailSignUpFragment) {
    // Validates the password stored in the view model only after resume.
    fragment.lifecycle.withResumed {
        fragment.validatePassword(
            fragment.viewModel.password,
            true
        )
    }
}
