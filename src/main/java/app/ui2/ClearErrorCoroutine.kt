/*
 * Suspends until the email sign-up fragment is resumed, then clears the email input's error and
 * disables it.
 */
package app.ui2

import androidx.lifecycle.withResumed

suspend fun EmailSignUpFragment.clearError() {
    lifecycle.withResumed {
        binding!!.emailInput.error = null
        binding!!.emailInput.isErrorEnabled = false
    }
}
