package app.data

import app.account.loginUser
import app.result.UiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The sign-in with email and password.
 */
class SignInDataSource(val ioDispatcher: CoroutineDispatcher) {

    /**
     * Signs in on ioDispatcher with the values as given; a missing one is sent empty, and the
     * backend answers it like a wrong email or password.
     */
    suspend fun signIn(email: String?, password: String?): UiState = withContext(ioDispatcher) {
        loginUser(email ?: "", password ?: "")
    }
}
