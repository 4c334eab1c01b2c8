/*
 * Sends account creation, Facebook registration completion and profile deletion requests to
 * ApiService on the injected dispatcher and wraps each reply as a success or error UiState. Both
 * registration calls build their bodies the same way from the form fields plus Build and locale
 * values, while deletion sends the stored user profile credential. Thrown failures are turned into
 * error results carrying a synthetic errorCode and message instead of propagating.
 */
package app.account

import android.content.Context
import android.os.Build
import app.prefs.AppPreferences
import api.ApiService
import app.result.ErrorResult as ResultError
import app.result.SuccessResult as ResultSuccess
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.CreateUserBody
import com.sylalor.social.app.valrolix.api.postbodies.FacebookLoginCreateUserBody
import com.sylalor.social.app.valrolix.api.responses.CreateUserResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileResponse
import com.sylalor.social.app.valrolix.api.responses.FacebookLoginCreateUserResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

class UserRepository(
    context: Context,
    private val sharedPreferencesData: AppPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun createUser(
        username: String,
        firstName: String,
        lastName: String,
        email: String,
        gender: String,
        birthday: String
    ): UiState = withContext(ioDispatcher) {

        // These values fill the body positionally, so their order has to match CreateUserBody's
        // parameters; the two string literals follow country.
        val device = Build.MANUFACTURER
        val platform = Build.BRAND
        val os = Build.MODEL
        val display_name = Build.BOARD
        val referralCode = Build.HARDWARE
        val country = Build.BOOTLOADER
        val referredBy = Locale.getDefault().country

        val bodies = CreateUserBody(
            username, firstName, lastName, email, gender, birthday,
            device, platform, os, display_name, referralCode, country,
            "android", "empty", referredBy
        )

        try {

            val  response = ApiService.service.createUser(bodies)
            // The gender passed in is written onto the response before the success check, so an
            // error result carries it too.
            response.gender = gender // setting gender of this created user

            // Success needs both a zero errorCode and a token; a zero code without a token is
            // still an error.
            if(response.errorCode == 0 && response.token != null) {
                ResultSuccess(response)
            } else {
                ResultError(response)
            }


        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is caught before IOException because it is a subclass;
            // HttpException is not an IOException, so it reaches its own branch and keeps the
            // server's status code.
            ResultError(
                CreateUserResponse(errorCode = 408, errorMsg = "Server timeout, please try again")
            )
        } catch (e: IOException) {
            ResultError(
                CreateUserResponse(errorCode = 503, errorMsg = "Check your network connection")
            )
        } catch (e: HttpException) {
            ResultError(
                CreateUserResponse(errorCode = e.code(), errorMsg = "HTTP exception: ${e.message}")
            )
        } catch (e: Exception) {
            ResultError(
                CreateUserResponse(errorCode = 500, errorMsg = e.message ?: "An unknown error occurred")
            )
        }
    }

    suspend fun deleteProfile(): UiState = withContext(ioDispatcher) {
        try {
            val userId = sharedPreferencesData.getUserProfileCredential()
            val  response = ApiService.service.deleteProfile(userId)
            // Any non-zero errorCode is an error; a failure reading the credential or calling the
            // API becomes code 600.
            if (response.errorCode == 0)  ResultSuccess(response) else ResultError(response)
        }catch (e: Exception) {
            ResultError(
                DeleteProfileResponse(errorCode = 600, errorMsg = "internal")
            )
        }
    }

    // facebook
    suspend fun completeFacebookRegistration(
        username: String,
        firstName: String,
        lastName: String,
        email: String,
        gender: String,
        birthday: String
    ): UiState = withContext(ioDispatcher) {

        val device = Build.MANUFACTURER
        val platform = Build.BRAND
        val os = Build.MODEL
        val display_name = Build.BOARD
        val referralCode = Build.HARDWARE
        val country = Build.BOOTLOADER
        val referredBy = Locale.getDefault().country
        val bodies = FacebookLoginCreateUserBody(
            username, firstName, lastName, email, gender, birthday,
            device, platform, os, display_name, referralCode, country,
            "android", "empty", referredBy
        )
        try {
            val  response = ApiService.service.completeFacebookRegistration(bodies)
            // Unlike createUser, no token is required here, and every exception maps to code 600.
            if(response.errorCode == 0) {
                ResultSuccess(response)
            } else {
                ResultError(response)
            }
        } catch (e: Exception) {
            ResultError(
                FacebookLoginCreateUserResponse(errorCode = 600, errorMsg = "internal")
            )
        }
    }
}
