/*
 * Sets state to PurchaseReady, runs updateProfessionRequest for profession with the repository on
 * its IO dispatcher, then replaces state with the request's result.
 */
package app.valrolix.coroutines

import app.account.updateProfessionRequest
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

suspend fun EditUserPropertyViewModel.saveProfessionCoroutine(profession: Profession) {
    state.value = PurchaseReady()
    val updatedState = withContext(repository.ioDispatcher) {
        updateProfessionRequest(profession, repository)
    }
    state.value = updatedState
}
