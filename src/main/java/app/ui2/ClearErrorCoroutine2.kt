package app.ui2

import androidx.lifecycle.withResumed

suspend fun EmailSignUpFragment.clearErrorCoroutine() {
        // Suspends until the lifecycle is at least RESUMED, then clears the error and turns the
        // counter back on.
        lifecycle.withResumed {
            binding.inputLayout.setCounterEnabled(true)
            binding.inputLayout.error = null
            binding.inputLayout.isErrorEnabled = false
        }
    }
