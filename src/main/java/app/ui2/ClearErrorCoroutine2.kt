/*
 * Once the fragment is resumed, this clears the name field's error and turns its character counter
 * back on.
 */
package app.ui2

import androidx.lifecycle.withResumed

suspend fun EmailSignUpFragment.clearErrorCoroutine() {
        lifecycle.withResumed {
            binding!!.nameInput.setCounterEnabled(true)
            binding!!.nameInput.error = null
            binding!!.nameInput.isErrorEnabled = false
        }
    }
