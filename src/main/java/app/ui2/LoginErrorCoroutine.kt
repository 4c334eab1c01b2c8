/*
 * When the fragment is resumed, this hides progress and, if a context is still attached, shows a
 * long general-error Snackbar on the binding's root view.
 */
package app.ui2

import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.LoginFragment

suspend fun LoginFragment.loginErrorCoroutine() {
        lifecycle.withResumed {
            hideProgress()
            context?.let {
                Snackbar.make(binding.root, R.string.error_general, Snackbar.LENGTH_LONG).show()
            }
        }
    }
