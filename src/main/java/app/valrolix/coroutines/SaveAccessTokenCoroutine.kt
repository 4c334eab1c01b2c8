/*
 * Sets the validation flow to a fresh PurchaseReady, invokes a FacebookTokenValidation built from
 * accessToken on the validation repository's IO dispatcher, then publishes its result.
 */
package app.valrolix.coroutines

import app.account.FacebookTokenValidation
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel
import kotlinx.coroutines.withContext

suspend fun MainViewModel.saveAccessTokenCoroutine(accessToken: String) {
    _facebookValidateAccessTokenFlow.value = PurchaseReady()
    // Only the repository's dispatcher is taken here; the repository itself is not passed to
    // FacebookTokenValidation.
    val updatedState = withContext(validateFacebookAccessTokenRepository.ioDispatcher) {
        FacebookTokenValidation(accessToken)()
    }
    _facebookValidateAccessTokenFlow.value = updatedState
}
