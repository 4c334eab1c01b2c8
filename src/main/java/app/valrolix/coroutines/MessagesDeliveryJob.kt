/*
 * Delivers a message to the view model's current user via MessageDeliveryCall on the admin
 * repository's IO dispatcher, showing progress and then the result in deliveryState.
 */
package app.valrolix.coroutines

import app.account.MessageDeliveryCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import kotlinx.coroutines.withContext

internal class MessagesDeliveryJob(
    private val viewModel: MessagesViewModel,
    private val text: String?
) {
    suspend operator fun invoke() {
        // If userId is 0 or text is null, the job does nothing and deliveryState is left
        // unchanged; inside the branch, text is smart-cast to non-null.
        if (viewModel.userId != 0L && text != null) {
            viewModel.deliveryState.value = PurchaseReady()
            val dataSource = viewModel.adminRepository
            val userId = viewModel.userId
            val state = withContext(dataSource.ioDispatcher) {
                MessageDeliveryCall(userId, text, dataSource).invoke()
            }
            viewModel.deliveryState.value = state
        }
    }
}
