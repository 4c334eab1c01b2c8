/*
 * Marks state as PurchaseReady, then stores the result of deleteProfileEducation from the IO
 * dispatcher. The delete and save functions write the same state.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext
import app.account.deleteProfileEducation

internal suspend fun EditUserPropertyViewModel.editUserPropertyLoad() {
	state.value = PurchaseReady()
	state.value = (
		withContext(repository.ioDispatcher) {
			deleteProfileEducation(repository)
		}
	)
}
