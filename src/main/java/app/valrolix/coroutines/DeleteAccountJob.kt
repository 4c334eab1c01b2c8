/*
 * Deletes the profile by running DeleteProfileContinuation on the repository's IO dispatcher.
 * state holds PurchaseReady until the call's result is written back.
 */
package app.valrolix.coroutines

import app.account.DeleteProfileContinuation
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.DeleteAccountViewModel
import kotlinx.coroutines.withContext

internal class DeleteAccountJob(
    private val viewModel: DeleteAccountViewModel
) {
    suspend operator fun invoke() {
        viewModel.state.value = PurchaseReady()
        val repository = viewModel.repository
        val state = withContext(repository.ioDispatcher) {
            DeleteProfileContinuation(repository).invoke()
        }
        // This runs after withContext returns, so the update happens back on the caller's context.
        viewModel.state.value = state
    }
}
