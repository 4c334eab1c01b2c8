package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

internal suspend fun EditUserPropertyViewModel.editUserPropertyLoad() {
	// PurchaseReady is sent before deleteProfileEducation starts on the IO dispatcher.
	state.k(PurchaseReady())
	state.k(
		withContext(repository.ioDispatcher) {
			repository.deleteProfileEducation()
		}
	)
}
