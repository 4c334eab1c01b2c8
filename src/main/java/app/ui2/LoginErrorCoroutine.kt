package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.LoginFragment

suspend fun LoginFragment.loginErrorCoroutine() {
        lifecycle.withResumed {
            hideProgress()
            // The error message is shown only while the fragment is attached to a context.
            context?.let {
                ob.l_2.f(binding.root, R.string.error_general).g()
            }
        }
    }
