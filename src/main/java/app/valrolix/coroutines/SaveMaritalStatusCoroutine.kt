/*
 * Saves the chosen marital status through UpdateMaritalStatusCall on the repository's IO
 * dispatcher.
 */
package app.valrolix.coroutines

import app.account.UpdateMaritalStatusCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

suspend fun EditUserPropertyViewModel.saveMaritalStatusCoroutine(maritalStatus: MaritalStatus) {
    // Observers of state see this PurchaseReady first and then the call's result, in that order.
    state.value = PurchaseReady()
    val result = withContext(repository.ioDispatcher) {
        UpdateMaritalStatusCall(maritalStatus, repository)()
    }
    state.value = result
}
