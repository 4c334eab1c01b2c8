/*
 * Publishes PurchaseReady to deleteState, then the result of setBlurPhotos, which runs on the
 * caller's dispatcher without switching.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel

internal suspend fun EditUserDetailViewModel.editUserDetailToggle(blur: Boolean) {
	deleteState.value = PurchaseReady()
	deleteState.value = (
		blurRepository.setBlurPhotos(blur)
	)
}
