package app.data

import app.account.resetPasswordRequest
import app.result.UiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Asks the backend to send a password reset mail.
 */
class ResetPasswordDataSource(val ioDispatcher: CoroutineDispatcher) {

    suspend fun resetPassword(email: String): UiState = withContext(ioDispatcher) {
        resetPasswordRequest(email)
    }
}
