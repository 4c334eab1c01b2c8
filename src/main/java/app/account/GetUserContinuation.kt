/*
 * Fetches a user by id, using the credential stored in AccountDataSource2's preferences as access
 * token; errorCode 0 gives success, any other code an error, and any exception an error with code
 * 600.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.GetUserResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun AccountDataSource2.getUser(userId: Long): UiState {
    return try {
        ApiService.service.getUser(
            userId = userId,
            accessToken = sharedPreferencesData.getUserProfileCredential()
        ).run {
            if (errorCode == 0) SuccessResult(this) else ErrorResult(this)
        }
    } catch (e: Exception) {
        ErrorResult(
            GetUserResponse(
                errorCode = 600,
                errorMsg = "internal",
            )
        )
    }
}
