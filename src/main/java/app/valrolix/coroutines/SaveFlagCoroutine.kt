/*
 * Sets state to PurchaseReady, invokes UpdateProfileHalalCall with isChecked on the repository's
 * IO dispatcher, then stores the call's result back in state.
 */
package app.valrolix.coroutines

import app.account.UpdateProfileHalalCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

suspend fun EditUserPropertyViewModel.saveFlagCoroutine(isChecked: Boolean) {
    state.value = PurchaseReady()
    val updatedState = withContext(repository.ioDispatcher) {
        UpdateProfileHalalCall(isChecked, repository)()
    }
    state.value = updatedState
}
