/*
 * Once the fragment is resumed, refreshes its view state through updateViewState.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment

internal suspend fun SelfieVerificationFragment.selfieVerificationCoroutine3() {
    withResumed {
        updateViewState()
    }
}
