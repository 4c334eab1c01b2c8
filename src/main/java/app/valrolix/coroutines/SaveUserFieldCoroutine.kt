/*
 * Sets updateState to PurchaseReady, invokes a ReportUserCall with the user's id, value,
 * description and a true flag on the report repository's IO dispatcher, then stores its result.
 */
package app.valrolix.coroutines

import app.account.ReportUserCall
import app.country.BaseUser
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.UserDetailViewModel
import kotlinx.coroutines.withContext

suspend fun UserDetailViewModel.saveUserFieldCoroutine(user: BaseUser, value: Int, description: String) {
    updateState.value = PurchaseReady()
    val updatedState = withContext(reportUserRepository.ioDispatcher) {
        ReportUserCall(user.userId, value, description, true, reportUserRepository)()
    }
    updateState.value = updatedState
}
