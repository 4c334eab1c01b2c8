package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment

/** Updates the view state of [fragment] once its lifecycle is resumed. */
suspend fun SelfieVerificationCoroutine2(fragment: SelfieVerificationFragment) {
    // Suspends until RESUMED, so the view state is never updated while paused.
    fragment.lifecycle.withResumed {
        fragment.updateViewState()
    }
}
