/*
 * Completes verification by passing the view model's first and second photo URLs and its
 * verificationId to CompleteVerificationCall on the repository's IO dispatcher, then stores the
 * result in submitState.
 */
package app.valrolix.coroutines

import app.account.CompleteVerificationCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel
import kotlinx.coroutines.withContext

internal class VerifySubmitJob(
    private val viewModel: VerifyViewModel
) {
    suspend operator fun invoke() {
        val code = viewModel.firstPhotoUrl
        val phone = viewModel.secondPhotoUrl
        val timestamp = viewModel.verificationId
        // All three values must be non-null; otherwise nothing runs and submitState keeps its
        // previous value.
        if (code != null && phone != null && timestamp != null) {
            viewModel.submitState.value = PurchaseReady()
            val repository = viewModel.repository
            val state = withContext(repository.ioDispatcher) {
                CompleteVerificationCall(code, phone, timestamp, repository).invoke()
            }
            viewModel.submitState.value = state
        }
    }
}
