package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileResponse

/**
 * Deletes the signed-in user's account with the credential stored in preferences. Success needs
 * errorCode 0 and deleted true; any exception becomes errorCode 600 with "internal".
 */
class DeleteProfileContinuation(private val dataSource: AccountDataSource) {

    suspend operator fun invoke(): UiState {
        return try {
            val response = ApiService.service.deleteProfile(dataSource.sharedPreferencesData.userProfileCredential)
            if (response.errorCode == 0 && response.deleted) {
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            ErrorResult(DeleteProfileResponse(errorCode = 600, errorMsg = "internal"))
        }
    }
}
