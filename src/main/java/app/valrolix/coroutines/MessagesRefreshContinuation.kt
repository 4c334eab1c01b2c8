/*
 * For a nonzero userId, calls unmatchUser on unmatchUserRepository's IO dispatcher, publishing
 * PurchaseReady and then the result in refreshState. A zero userId does nothing.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import kotlinx.coroutines.withContext
import app.account.unmatchUser

internal suspend fun MessagesViewModel.messagesRefresh() {
	if (userId != 0L) {
		refreshState.value = PurchaseReady()
		refreshState.value = (
			withContext(unmatchUserRepository.ioDispatcher) {
				unmatchUserRepository.unmatchUser(userId)
			}
		)
	}
}
