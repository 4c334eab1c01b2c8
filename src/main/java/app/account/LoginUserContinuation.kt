/*
 * Posts an email and password login and returns SuccessResult only for errorCode 0; other replies
 * become ErrorResult, and any thrown exception yields a LoginUserResponse with code 600 and
 * message internal.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.LoginUserBody
import com.sylalor.social.app.valrolix.api.responses.LoginUserResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun loginUser(
    email: String,
    password: String,
): UiState {
    val loginUserBody = LoginUserBody(
        email = email,
        password = password,
    )
    return try {
        ApiService.service.loginUser(loginUserBody).run {
            if (errorCode == 0) SuccessResult(this) else ErrorResult(this)
        }
    } catch (e: Exception) {
        ErrorResult(
            LoginUserResponse(errorCode = 600, errorMsg = "internal")
        )
    }
}
