/*
 * Refreshes the selfie verification fragment's view state once the fragment reaches the resumed
 * state.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment

internal class SelfieVerificationTask(private val fragment: SelfieVerificationFragment) {

    suspend fun run() {
        fragment.withResumed {
            fragment.updateViewState()
        }
    }
}
