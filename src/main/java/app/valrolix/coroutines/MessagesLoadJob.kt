/*
 * Loads messages for the view model's current user through LoadMessagesCall on the admin
 * repository's IO dispatcher and writes the result into loadState.
 */
package app.valrolix.coroutines

import app.account.LoadMessagesCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import kotlinx.coroutines.withContext

internal class MessagesLoadJob(
    private val viewModel: MessagesViewModel
) {
    suspend operator fun invoke() {
        // If userId is 0, loading is skipped entirely and loadState keeps its previous value.
        if (viewModel.userId != 0L) {
            viewModel.loadState.value = PurchaseReady()
            val dataSource = viewModel.adminRepository
            val userId = viewModel.userId
            val state = withContext(dataSource.ioDispatcher) {
                LoadMessagesCall(userId, dataSource).invoke()
            }
            viewModel.loadState.value = state
        }
    }
}
