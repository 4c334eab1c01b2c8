/*
 * Sets photosState to PurchaseReady, executes a DeletePhotoCall for deleteId on the repository's
 * IO dispatcher, then stores the returned result in photosState.
 */
package app.valrolix.coroutines

import app.account.DeletePhotoCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.AddMorePhotosViewModel
import kotlinx.coroutines.withContext

suspend fun AddMorePhotosViewModel.saveMorePhotosCoroutine(deleteId: Long) {
    photosState.value = PurchaseReady()
    val updatedState = withContext(repository.ioDispatcher) {
        DeletePhotoCall(deleteId, repository).execute()
    }
    photosState.value = updatedState
}
