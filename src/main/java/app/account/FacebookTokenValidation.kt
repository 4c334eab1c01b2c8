/*
 * Validates a Facebook access token by calling the Graph API /me endpoint through the API service,
 * and maps every outcome to a UiState. A reply with errorCode 0 is a success and any other code is
 * an error. Thrown exceptions become FacebookLoginResponse errors whose code reflects the kind of
 * failure.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.FacebookLoginResponse
import com.sylalor.social.app.valrolix.api.responses.ValidateFacebookAccessTokenResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState

class FacebookTokenValidation(private val accessToken: String) {
    suspend operator fun invoke(): UiState {
        return try {
            // The Graph base comes from the facebook.graph.url system property, falling back to
            // the public host, with v17.0/me appended.
            val response = ApiService.service.validateFacebookAccessToken(
                System.getProperty("facebook.graph.url", "https://graph.facebook.com/") + "v17.0/me", accessToken
            )
            if (response.errorCode == 0) {
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (ex: SocketTimeoutException) {
            // This catch must stay before the IOException one, because SocketTimeoutException is
            // an IOException and would otherwise be reported as a network error with code 503.
            val msg = "Server timeout, please try again"
            ErrorResult(FacebookLoginResponse(errorCode = 408, errorMsg = msg))
        } catch (ex: IOException) {
            val msg = "Check your network connection"
            ErrorResult(FacebookLoginResponse(errorCode = 503, errorMsg = msg))
        } catch (ex: HttpException) {
            // The error body may be absent or fail to read; runCatching turns either case into
            // null.
            val errMsg: String? = runCatching { ex.response()?.errorBody()?.string() }.getOrNull()

            val code = ex.code()
            // A 400 whose body parses as ValidateFacebookAccessTokenResponse is returned as
            // SuccessResult carrying the parsed fields. A 400 with an unparsable or missing body,
            // or any other status, becomes an ErrorResult with the HTTP code, for example 401 with
            // the exception message.
            return if (code == 400 && errMsg != null) {
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory()).build()
                val adapter = moshi.adapter(ValidateFacebookAccessTokenResponse::class.java)
                val response = runCatching { adapter.fromJson(errMsg) }.getOrNull()

                if (response != null) {
                    SuccessResult(response)
                } else {
                    val msg = "HTTP exception: ${ex.message}"
                    ErrorResult(FacebookLoginResponse(errorCode = code, errorMsg = msg))
                }
            } else {
                val msg = "HTTP exception: ${ex.message}"
                ErrorResult(FacebookLoginResponse(errorCode = code, errorMsg = msg))
            }
        } catch (ex: Exception) {
            // Any remaining exception maps to code 500, using its message when it has one.
            val msg = ex.message ?: "An unknown error occurred"
            ErrorResult(FacebookLoginResponse(errorCode = 500, errorMsg = msg))
        }
    }
}
