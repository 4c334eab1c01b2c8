/*
 * Sets loadState to a fresh PurchaseReady, runs getUser for userId on the repository's IO
 * dispatcher, then stores whatever getUser returned in loadState.
 */
package app.valrolix.coroutines

import app.account.getUser
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.UserDetailViewModel
import kotlinx.coroutines.withContext

suspend fun UserDetailViewModel.loadUserDetailCoroutine(userId: Long) {
    loadState.value = PurchaseReady()
    val updatedLoadState = withContext(loadUserRepository.ioDispatcher) {
        loadUserRepository.getUser(userId)
    }
    loadState.value = updatedLoadState
}
