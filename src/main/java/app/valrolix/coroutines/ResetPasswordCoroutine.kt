package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.ResetPasswordViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Asks for a password reset mail to email: the state holds PurchaseReady while the request runs,
 * then its SuccessResult or ErrorResult.
 */
class ResetPasswordCoroutine(
    private val viewModel: ResetPasswordViewModel,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.value = PurchaseReady()
        viewModel.mutableState.value = viewModel.repository.resetPassword(email)
    }
}
