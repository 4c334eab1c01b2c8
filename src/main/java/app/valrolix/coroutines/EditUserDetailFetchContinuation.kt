package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel
import kotlinx.coroutines.withContext

/**
 * PurchaseReady goes first; the deletePhoto result follows once the IO dispatcher call returns.
 */
internal suspend fun EditUserDetailViewModel.editUserDetailFetch(photoId: Long) {
	photosState.k(PurchaseReady())
	photosState.k(
		withContext(repository.ioDispatcher) {
			repository.deletePhoto(photoId)
		}
	)
}
