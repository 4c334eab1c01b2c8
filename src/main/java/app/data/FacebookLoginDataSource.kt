package app.data

import app.account.UserRepository
import app.result.UiState
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Completes a Facebook sign-up whose permissions were denied, under the names the screen calls:
 * UserRepository sends what the user typed in (email, name, birthday, gender).
 */
class FacebookLoginDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val userRepository: UserRepository,
) {

    /** Sends facebook_permission_denied_complete_reg; ethnicity carries the user's language code. */
    suspend fun facebookLogin(
        email: String,
        name: String,
        dateOfBirth: String,
        gender: String,
        accessToken: String,
        ethnicity: String,
    ): UiState = userRepository.completeFacebookRegistration(email, name, dateOfBirth, gender, accessToken, ethnicity)
}
