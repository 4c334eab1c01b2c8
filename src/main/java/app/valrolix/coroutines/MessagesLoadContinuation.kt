/*
 * For a nonzero userId, sets messagesState to PurchaseReady, then to the result of
 * fetchSubscription(userId) from the admin IO dispatcher. A zero userId leaves it untouched.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import kotlinx.coroutines.withContext

internal suspend fun MessagesViewModel.messagesLoad() {
	if (userId != 0L) {
		messagesState.value = PurchaseReady()
		messagesState.value = (
			withContext(adminRepository.ioDispatcher) {
				adminRepository.fetchSubscription(userId)
			}
		)
	}
}
