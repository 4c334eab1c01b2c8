/*
 * Runs a ReportUserCall through the view model's reportUserRepository, passing the current user, a
 * message id and the message text. sendState shows PurchaseReady until the call's result replaces
 * it.
 */
package app.valrolix.coroutines

import app.account.ReportUserCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import kotlinx.coroutines.withContext

internal class MessagesSendJob(
    private val viewModel: MessagesViewModel,
    private val messageId: Int,
    private val messageText: String
) {
    suspend operator fun invoke() {
        // If userId is 0, the job is skipped and sendState is left untouched.
        if (viewModel.userId != 0L) {
            viewModel.sendState.value = PurchaseReady()
            val dataSource = viewModel.reportUserRepository
            val userId = viewModel.userId
            val state = withContext(dataSource.ioDispatcher) {
                ReportUserCall(
                    userId,
                    messageId,
                    messageText,
                    false,
                    dataSource
                ).invoke()
            }
            viewModel.sendState.value = state
        }
    }
}
