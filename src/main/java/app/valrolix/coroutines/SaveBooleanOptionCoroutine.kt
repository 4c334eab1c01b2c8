/*
 * Sets state to PurchaseReady, invokes UpdateProfileChildrenCall with isChecked and the repository
 * on the repository's IO dispatcher, then stores the call's result in state.
 */
package app.valrolix.coroutines

import app.account.UpdateProfileChildrenCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

suspend fun EditUserPropertyViewModel.saveBooleanOptionCoroutine(isChecked: Boolean) {
    state.value = PurchaseReady()
    val updatedState = withContext(repository.ioDispatcher) {
        UpdateProfileChildrenCall(isChecked, repository)()
    }
    state.value = updatedState
}
