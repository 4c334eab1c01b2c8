/*
 * Sets state to PurchaseReady, runs UpdateProfileEthnicCoroutine for the given ethnic value on the
 * repository's IO dispatcher, then replaces state with the value run returned.
 */
package app.valrolix.coroutines

import app.account.UpdateProfileEthnicCoroutine
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

suspend fun EditUserPropertyViewModel.saveEthnicCoroutine(ethnic: Ethnic) {
    state.value = PurchaseReady()
    val updatedState = withContext(repository.ioDispatcher) {
        UpdateProfileEthnicCoroutine(ethnic, repository).run()
    }
    state.value = updatedState
}
