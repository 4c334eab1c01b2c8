/*
 * Sets the state to PurchaseReady, runs the repository's deleteProfileAlcohol extension on its IO
 * dispatcher and stores the UiState it returns.
 */
package app.valrolix.coroutines

import app.account.deleteProfileAlcohol
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext
import app.result.UiState
import kotlinx.coroutines.CoroutineScope

suspend fun editUserPropertyUpdate(editUserPropertyViewModel: EditUserPropertyViewModel) {
        editUserPropertyViewModel.state.value = PurchaseReady()
        val repository = editUserPropertyViewModel.repository
        val call: suspend CoroutineScope.() -> UiState = { repository.deleteProfileAlcohol() }
        // Only the call moves to the IO dispatcher; both state writes stay in the caller's
        // context.
        val result = withContext(repository.ioDispatcher, call)
        editUserPropertyViewModel.state.value = result
    }
