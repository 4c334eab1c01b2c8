/*
 * Suspends until LoginFragment is resumed, running no work once it is.
 */
package app.ui2

import androidx.lifecycle.whenResumed
import com.sylalor.social.app.valrolix.fragments.LoginFragment

internal suspend fun LoginFragment.loginFragmentCoroutine() {
    whenResumed {

    }
}
