/*
 * Sends a text value through UpdateTextPropertyRequest on the repository's IO dispatcher and
 * stores the returned state in the view model's state, which holds PurchaseReady in the meantime.
 */
package app.valrolix.coroutines

import app.account.UpdateTextPropertyRequest
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserTextPropertyViewModel
import kotlinx.coroutines.withContext

internal class EditUserTextPropertyJob(
    private val viewModel: EditUserTextPropertyViewModel,
    private val text: String
) {
    suspend operator fun invoke() {
        viewModel.state.value = PurchaseReady()
        val repository = viewModel.repository
        val state = withContext(repository.ioDispatcher) {
            // The text is passed as given, with no trimming or empty check here.
            UpdateTextPropertyRequest(text, repository).invoke()
        }
        viewModel.state.value = state
    }
}
