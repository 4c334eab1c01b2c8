/*
 * Sets the view model's state to PurchaseReady, runs DeleteProfessionCall(repository).execute() on
 * the repository's IO dispatcher and stores the UiState it returns.
 */
package app.valrolix.coroutines

import app.account.DeleteProfessionCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext
import app.result.UiState
import kotlinx.coroutines.CoroutineScope

suspend fun editUserPropertyFetch(editUserPropertyViewModel: EditUserPropertyViewModel) {
        editUserPropertyViewModel.state.value = PurchaseReady()
        val repository = editUserPropertyViewModel.repository
        val call: suspend CoroutineScope.() -> UiState = { DeleteProfessionCall(repository).execute() }
        val result = withContext(repository.ioDispatcher, call)
        // Runs back in the caller's context after withContext; if the call throws, this line is
        // skipped and the state stays PurchaseReady.
        editUserPropertyViewModel.state.value = result
    }
