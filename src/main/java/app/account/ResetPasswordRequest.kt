/*
 * Requests a password reset for an email. A zero error code gives SuccessResult and anything else
 * gives ErrorResult, while any exception becomes code 600 with message internal.
 */
package app.account

import api.ApiService.service
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.responses.ResetPasswordResponse

suspend fun resetPasswordRequest(email: String) = try {
    val response = service.resetPassword(email)

    if (response.errorCode == 0) {
        SuccessResult(response)
    } else {
        ErrorResult(response)
    }
} catch (e: Exception) {
    ErrorResult(ResetPasswordResponse(errorCode = 600, errorMsg = "internal"))
}
