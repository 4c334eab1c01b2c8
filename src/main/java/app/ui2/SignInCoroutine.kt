/*
 * Starts the view model's sign-in once the fragment reaches the resumed state.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SignInFragment

internal suspend fun SignInFragment.signInCoroutine() {
    withResumed {
        viewModel.signIn()
    }
}
