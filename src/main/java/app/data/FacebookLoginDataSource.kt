package app.data

import android.os.Build
import api.ApiService
import app.callbacks.RemoteConfigHolder
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.FacebookLoginCreateUserBody
import com.sylalor.social.app.valrolix.api.responses.FacebookLoginCreateUserResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Completes a Facebook sign-up whose permissions were denied: the user typed in what Facebook did
 * not give (email, name, birthday, gender).
 */
class FacebookLoginDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val remoteConfig: RemoteConfigHolder,
) {

    /**
     * Sends facebook_permission_denied_complete_reg on ioDispatcher; ethnicity carries the user's
     * language code. Success depends on the error code only.
     */
    suspend fun facebookLogin(
        email: String,
        name: String,
        dateOfBirth: String,
        gender: String,
        accessToken: String,
        ethnicity: String,
    ): UiState = withContext(ioDispatcher) {
        val body = FacebookLoginCreateUserBody(
            email, name, dateOfBirth, gender, accessToken, ethnicity,
            Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.BOARD, Build.HARDWARE, Build.BOOTLOADER,
            "android", "empty", remoteConfig.getCountry()
        )
        try {
            val response = ApiService.service.completeFacebookRegistration(body)
            if (response.errorCode == 0) {
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            ErrorResult(FacebookLoginCreateUserResponse(errorCode = 600, errorMsg = "internal"))
        }
    }
}
