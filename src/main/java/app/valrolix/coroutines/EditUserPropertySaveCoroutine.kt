/*
 * Sets the state to PurchaseReady, runs DeleteMuslimSchoolCall(repository).execute() on the
 * repository's IO dispatcher and stores the UiState it returns in the same state.
 */
package app.valrolix.coroutines

import app.account.DeleteMuslimSchoolCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext
import app.result.UiState
import kotlinx.coroutines.CoroutineScope

suspend fun editUserPropertySave(editUserPropertyViewModel: EditUserPropertyViewModel) {
        editUserPropertyViewModel.state.value = PurchaseReady()
        val repository = editUserPropertyViewModel.repository
        // The explicit suspend CoroutineScope.() -> UiState type matches the block parameter that
        // withContext takes.
        val call: suspend CoroutineScope.() -> UiState = { DeleteMuslimSchoolCall(repository).execute() }
        val result = withContext(repository.ioDispatcher, call)
        editUserPropertyViewModel.state.value = result
    }
