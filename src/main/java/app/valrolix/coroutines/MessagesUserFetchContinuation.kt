/*
 * Loads the user for a nonzero userId on the IO dispatcher and updates baseUser before userState
 * receives the result.
 */
package app.valrolix.coroutines

import app.country.BaseUser
import app.result.PurchaseReady
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.responses.GetUserResponse
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import kotlinx.coroutines.withContext
import app.account.getUser

internal suspend fun MessagesViewModel.messagesUserFetch() {
	if (userId == 0L)
		return
	
	userState.value = PurchaseReady()
	val result = withContext(loadUserRepository.ioDispatcher) {
		loadUserRepository.getUser(userId)
	}
	// Only a SuccessResult carrying a GetUserResponse with a non-null user replaces baseUser.
	// Otherwise the previous value stays, while failures still reach userState.
	if (result is SuccessResult) {
		val data = result.data
		if (data is GetUserResponse) {
			data.user?.let {
				baseUser = BaseUser(it)
			}
		}
	}
	userState.value = result
}
