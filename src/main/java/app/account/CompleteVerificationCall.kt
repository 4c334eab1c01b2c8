/*
 * Finishes a server-side verification by posting two pose photo URLs and the verification id under
 * the user credential held by VerificationRepository. The reply is mapped to SuccessResult or
 * ErrorResult.
 */
package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.CompleteVerificationBody
import com.sylalor.social.app.valrolix.api.responses.CompleteVerificationResponse
import app.result.UiState

/**
 * The two pose photos' URLs and the verification's id are fixed at construction, so each instance
 * sends one request.
 */
class CompleteVerificationCall(private val photoUrl1: String,
                               private val photoUrl2: String,
                               private val verificationId: Long,
                               private val repository: VerificationRepository) {
    suspend operator fun invoke(): UiState {
        val requestBody = CompleteVerificationBody(photoUrl1, photoUrl2, verificationId)
        return try {

            val userId = repository.sharedPreferencesData.userProfileCredential
            val response = ApiService.service.completeVerification(requestBody, userId)

            // errorCode 0 alone is not enough: the reply must also report completed, otherwise it
            // is returned as ErrorResult.
            if (response.errorCode == 0 && response.completed) {
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            // Exceptions from the request are replaced by a local reply with errorCode 600 and
            // message internal.
            ErrorResult(CompleteVerificationResponse(errorCode = 600, errorMsg = "internal"))
        }
    }

}
