/*
 * Runs DeletePhotoCall for photoId on the repository's IO dispatcher, first setting photosState to
 * PurchaseReady so observers see the pending step.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel
import kotlinx.coroutines.withContext
import app.account.DeletePhotoCall

internal suspend fun EditUserDetailViewModel.editUserDetailFetch(photoId: Long) {
	photosState.value = PurchaseReady()
	photosState.value = (
		withContext(repository.ioDispatcher) {
			DeletePhotoCall(photoId, repository).execute()
		}
	)
}
