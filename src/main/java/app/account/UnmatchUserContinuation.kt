/*
 * Asks the server to unmatch the given user with the stored credential; success requires errorCode
 * 0 and unmatched true, so a zero code with unmatched false still returns an error, and exceptions
 * map to code 600.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.UnmatchUserResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun ProfileDataSource.unmatchUser(userId: Long): UiState {
    return try {
        ApiService.service.unmatchUser(
            userId = userId,
            accessToken = sharedPreferencesData.getUserProfileCredential()
        ).run {
            if (errorCode == 0 && unmatched) SuccessResult(this) else ErrorResult(this)
        }
    } catch (e: Exception) {
        ErrorResult(
            UnmatchUserResponse(
                errorCode = 600,
                errorMsg = "internal",
            )
        )
    }
}
