/*
 * Asks the server to start a verification for the user credential held by VerificationRepository,
 * and wraps the reply as SuccessResult or ErrorResult.
 */
package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.responses.StartVerificationResponse
import app.result.UiState

class StartVerificationCall(private val repository: VerificationRepository) {
    suspend operator fun invoke(): UiState {

        return try {
            val userId = repository.sharedPreferencesData.userProfileCredential
            val response = ApiService.service.startVerification(userId)

            // Only errorCode decides the outcome here, with no second flag checked as the
            // completion calls do.
            if (response.errorCode == 0) {
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            // Exceptions become a local reply with errorCode 600 and message internal.
            ErrorResult(StartVerificationResponse(errorCode = 600, errorMsg = "internal"))

        }
    }

}
