package app.valrolix.coroutines

import app.account.requestFacebookLogin
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Signs in with the Facebook access token the login screen stored in the view model, sending the
 * user's language (ISO 639-2) with it. Without a token nothing is sent and the flow is left as it
 * is.
 */
internal class LoginLanguageJob(
    private val viewModel: LoginViewModel,
    private val language: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val token = viewModel.facebookAccessToken ?: return
        viewModel._facebookLoginFlow.value = PurchaseReady()
        val repository = viewModel.facebookRepository
        val state = withContext(repository.ioDispatcher) {
            repository.requestFacebookLogin(language, token)
        }
        viewModel._facebookLoginFlow.value = state
    }
}
