/*
 * Sets state to PurchaseReady, runs updateMuslimSchoolRequest for muslimType with the repository
 * on its IO dispatcher, then replaces state with the request's result.
 */
package app.valrolix.coroutines

import app.account.updateMuslimSchoolRequest
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

suspend fun EditUserPropertyViewModel.saveMuslimTypeCoroutine(muslimType: MuslimType) {
    state.value = PurchaseReady()
    val result = withContext(repository.ioDispatcher) {
        updateMuslimSchoolRequest(muslimType, repository)
    }
    state.value = result
}
