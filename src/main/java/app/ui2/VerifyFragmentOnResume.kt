package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.VerifyFragment

/**
 * Updates and then shows the fragment's content once its lifecycle is at least RESUMED.
 *
 * Fails if the lifecycle is already destroyed.
 */
suspend fun VerifyFragment.onResumeContent(): Unit = withResumed {
    // Update first so showContent displays the refreshed content rather than the previous state.
    updateContent()
    showContent()
}
