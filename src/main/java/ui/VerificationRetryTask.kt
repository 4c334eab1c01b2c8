package ui

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.VerificationPendingActivity
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the verification started from the failed screen came back sent (RESULT_OK): it now
 * waits for review, so once resumed the screen hands over to the pending screen, through the same
 * launcher its onResume uses for a verification waiting for review.
 */
class VerificationRetryTask(private val fragment: VerificationFailedFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.withResumed {
            fragment.resultLauncher.launch(VerificationPendingActivity.getStartIntent(fragment.requireContext()))
        }
    }
}
