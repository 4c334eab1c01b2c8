/*
 * Updates the user's religious status through UpdateReligiousCall on the repository's IO
 * dispatcher. state shows PurchaseReady until the call's result replaces it.
 */
package app.valrolix.coroutines

import app.account.UpdateReligiousCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import com.sylalor.social.app.valrolix.viewmodels.EditUserPropertyViewModel
import kotlinx.coroutines.withContext

internal class EditReligiousStatusJob(
    private val viewModel: EditUserPropertyViewModel,
    private val religiousStatus: ReligiousStatus
) {
    suspend operator fun invoke() {
        viewModel.state.value = PurchaseReady()
        val repository = viewModel.repository
        val state = withContext(repository.ioDispatcher) {
            UpdateReligiousCall(religiousStatus, repository).invoke()
        }
        viewModel.state.value = state
    }
}
