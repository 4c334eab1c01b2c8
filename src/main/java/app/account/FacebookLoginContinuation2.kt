/*
 * Builds a Facebook login request from the token, language, device build fields and remote-config
 * country, posts it, and maps the outcome to a UiState. A reply with errorCode 0 is success and
 * any other reply is an error; thrown exceptions become synthetic responses with codes 408, 503,
 * the HTTP status, or 500.
 */
package app.account

import android.os.Build
import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.FacebookLoginBody
import com.sylalor.social.app.valrolix.api.responses.FacebookLoginResponse
import app.data.LoginDataSource
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

suspend fun LoginDataSource.requestFacebookLogin(
    language: String,
    facebookToken: String,
): UiState {
    // The body is built outside the try, so an exception from remoteConfig.getCountry propagates
    // to the caller instead of becoming an ErrorResult.
    val facebookLoginBody = FacebookLoginBody(
        facebookAccessToken = facebookToken,
        language = language,
        manufacturerValue = Build.MANUFACTURER,
        brandValue = Build.BRAND,
        modelValue = Build.MODEL,
        boardValue = Build.BOARD,
        hardwareValue = Build.HARDWARE,
        bootLoader = Build.BOOTLOADER,
        platform = "android",
        sss = "empty",
        firebaseCountry = remoteConfig.getCountry(),
    )

    return try {
        ApiService.service.facebookLogin(facebookLoginBody).run {
            if (errorCode == 0) SuccessResult(this) else ErrorResult(this)
        }
    } catch (e: SocketTimeoutException) {
        ErrorResult(
            FacebookLoginResponse(
                errorMsg = "Server timeout, please try again",
                errorCode = 408,
            )
        )
    } catch (e: IOException) {
        ErrorResult(
            FacebookLoginResponse(
                errorMsg = "Check your network connection",
                errorCode = 503,
            )
        )
    } catch (e: HttpException) {
        ErrorResult(
            FacebookLoginResponse(
                errorMsg = "HTTP exception: ${e.message}",
                errorCode = e.code(),
            )
        )
    } catch (e: Exception) {
        ErrorResult(
            FacebookLoginResponse(
                errorMsg = e.message ?: "An unknown error occurred",
                errorCode = 500,
            )
        )
    }
}
