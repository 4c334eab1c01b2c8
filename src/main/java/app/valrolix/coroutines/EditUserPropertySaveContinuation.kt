package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

internal suspend fun EditUserPropertyViewModel.editUserPropertySave() {
	// deleteProfileEthnic's result replaces PurchaseReady once the IO call returns.
	state.k(PurchaseReady())
	state.k(
		withContext(repository.ioDispatcher) {
			repository.deleteProfileEthnic()
		}
	)
}
