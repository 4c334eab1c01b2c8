/*
 * Waits until the sign-up fragment is resumed, then validates the view model's stored email, using
 * an empty string when none is set.
 */
package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

class EmailValidationCoroutine(private val fragment: EmailSignUpFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            fragment.validateEmail(fragment.viewModel.email ?: "")
        }
    }
}
