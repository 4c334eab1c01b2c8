package app.valrolix.coroutines

import app.account.DeleteProfileAlcoholContinuation
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

suspend fun editUserPropertyUpdate(editUserPropertyViewModel: EditUserPropertyViewModel) {
        // PurchaseReady reaches the state before the call and the result after it.
        editUserPropertyViewModel.state.k(PurchaseReady())
        val repository = editUserPropertyViewModel.repository
        val call = DeleteProfileAlcoholContinuation(repository)
        // DeleteProfileAlcoholContinuation runs on the repository's IO dispatcher.
        val result = withContext(repository.ioDispatcher, call)
        editUserPropertyViewModel.state.k(result)
    }
