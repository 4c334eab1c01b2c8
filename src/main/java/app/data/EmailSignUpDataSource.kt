package app.data

import android.os.Build
import api.ApiService
import app.callbacks.RemoteConfigHolder
import app.result.ErrorResult
import app.result.PurchaseReady
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.CreateUserBody
import com.sylalor.social.app.valrolix.api.responses.CreateUserResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

/**
 * The sign-up with email: creates the user with the device's build fields and the country Remote
 * Config reports. Failures come back as an ErrorResult, never as a throw.
 */
class EmailSignUpDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val remoteConfig: RemoteConfigHolder,
) {

    /**
     * Sends create_user on ioDispatcher; language is the ISO 639-2 code of the user's language.
     * Success needs errorCode 0 and a token.
     */
    suspend fun createUser(
        email: String,
        name: String,
        password: String,
        dateOfBirth: String,
        gender: String,
        phone: String,
    ): UiState = withContext(ioDispatcher) {
        val body = CreateUserBody(
            email, name, password, dateOfBirth, gender, phone,
            Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.BOARD, Build.HARDWARE, Build.BOOTLOADER,
            "android", "empty", remoteConfig.getCountry()
        )
        try {
            val response = ApiService.service.createUser(body)
            // The response carries the gender that was sent, so callers can store it.
            response.gender = gender
            if (response.errorCode == 0 && response.token != null) {
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: SocketTimeoutException) {
            ErrorResult(CreateUserResponse(errorCode = 408, errorMsg = "Server timeout, please try again"))
        } catch (e: IOException) {
            ErrorResult(CreateUserResponse(errorCode = 503, errorMsg = "Check your network connection"))
        } catch (e: HttpException) {
            ErrorResult(CreateUserResponse(errorCode = e.code(), errorMsg = "HTTP exception: ${e.message}"))
        } catch (e: Exception) {
            ErrorResult(CreateUserResponse(errorCode = 500, errorMsg = e.message ?: "An unknown error occurred"))
        }
    }

    /**
     * The same sign-up as a flow: PurchaseReady while the request runs, then its result. The
     * language is the device's.
     */
    fun execute(dateOfBirth: String, email: String, password: String, name: String, gender: String): Flow<UiState> =
        flow {
            emit(PurchaseReady())
            emit(createUser(email, name, password, dateOfBirth, gender, Locale.getDefault().isO3Language))
        }.flowOn(ioDispatcher)
}
