/*
 * Signs in with the view model's email and password, wrapping loginUser on the IO dispatcher
 * between a PurchaseReady state and its result.
 */
package app.valrolix.coroutines

import app.account.loginUser
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.SignInViewModel
import kotlinx.coroutines.withContext

suspend fun SignInViewModel.submitSignInCoroutine() {
    // Copying both properties into locals lets the null check below smart-cast them for loginUser.
    val email = email
    val password = password
    // If either value is null, nothing runs and signInState keeps its previous value.
    if (email != null && password != null) {
        signInState.value = PurchaseReady()
        val updatedState = withContext(signInRepository.ioDispatcher) {
            loginUser(email, password)
        }
        signInState.value = updatedState
    }
}
