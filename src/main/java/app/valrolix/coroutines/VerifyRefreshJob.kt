/*
 * Starts a verification via StartVerificationCall on the repository's IO dispatcher. refreshState
 * holds PurchaseReady until the returned state is written.
 */
package app.valrolix.coroutines

import app.account.StartVerificationCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel
import kotlinx.coroutines.withContext

internal class VerifyRefreshJob(
    private val viewModel: VerifyViewModel
) {
    suspend operator fun invoke() {
        viewModel.refreshState.value = PurchaseReady()
        val repository = viewModel.repository
        val state = withContext(repository.ioDispatcher) {
            StartVerificationCall(repository).invoke()
        }
        // This runs back on the caller's context once withContext returns.
        viewModel.refreshState.value = state
    }
}
