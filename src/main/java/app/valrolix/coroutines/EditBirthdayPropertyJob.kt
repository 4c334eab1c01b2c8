/*
 * Saves the user's birthday. The view model's day, month and year are turned into a string,
 * UpdateBirthdayCall sends it on the IO dispatcher, and the result lands in dateState.
 */
package app.valrolix.coroutines

import app.account.UpdateBirthdayCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.EditUserBirthdayPropertyViewModel
import kotlinx.coroutines.withContext

internal class EditBirthdayPropertyJob(
    private val viewModel: EditUserBirthdayPropertyViewModel
) {
    suspend operator fun invoke() {
        viewModel.dateState.value = PurchaseReady()
        val repository = viewModel.repository
        // Formatting runs before the dispatcher switch and uses the view model's values as they
        // are at this moment.
        val dateString = viewModel.dateToString(
            viewModel.day,
            viewModel.month,
            viewModel.year
        )
        val state = withContext(repository.ioDispatcher) {
            UpdateBirthdayCall(dateString, repository).invoke()
        }
        viewModel.dateState.value = state
    }
}
