/*
 * Sets state to PurchaseReady, then replaces it with what
 * DeleteMaritalStatusCall(repository).execute() returns on the repository's IO dispatcher.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext
import app.account.DeleteMaritalStatusCall

internal suspend fun EditUserPropertyViewModel.editUserPropertyDelete() {
	state.value = PurchaseReady()
	state.value = (
		withContext(repository.ioDispatcher) {
			DeleteMaritalStatusCall(repository).execute()
		}
	)
}
