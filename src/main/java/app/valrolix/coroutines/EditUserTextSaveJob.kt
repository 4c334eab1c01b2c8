/*
 * Follows the same flow as the text-property job on the same view model, but the text goes to
 * updateNameRequest, and its return value becomes the new state.
 */
package app.valrolix.coroutines

import app.account.updateNameRequest
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserTextPropertyViewModel
import kotlinx.coroutines.withContext

internal class EditUserTextSaveJob(
    private val viewModel: EditUserTextPropertyViewModel,
    private val text: String
) {
    suspend operator fun invoke() {
        viewModel.state.value = PurchaseReady()
        val repository = viewModel.repository
        val state = withContext(repository.ioDispatcher) {
            updateNameRequest(text, repository)
        }
        viewModel.state.value = state
    }
}
