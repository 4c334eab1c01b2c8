/*
 * Sends an admin's translated text for one message to the server and wraps the outcome as a
 * UiState. Success needs errorCode 0 and sent true; any other response comes back as an
 * ErrorResult that carries it.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.SendAdminTranslatedMessageBody
import com.sylalor.social.app.valrolix.api.responses.SendAdminTranslatedMessageResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

class SendAdminTranslatedMessageCoroutine(

    private val messageId: Long,
    private val translationType: Int,
    private val text: String,

    private val sessionHolder: SubscriptionDataSource,
) {
    suspend fun run(): UiState {

        val body = SendAdminTranslatedMessageBody(messageId, translationType, text)
        try {
            val userId = sessionHolder.sharedPreferencesData.userProfileCredential
            val response = ApiService.service.sendAdminTranslatedMessage(body, userId)
            return if (response.errorCode == 0 && response.sent) {
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            // A thrown error becomes a local response built from false, 600 and "internal", so
            // callers get an ErrorResult instead of an exception.
            val errorResponse = SendAdminTranslatedMessageResponse(
                false,
                600,
                "internal"
            )
            return ErrorResult(errorResponse)
        }
    }
}
