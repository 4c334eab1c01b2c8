/*
 * Builds the removal body from the two ids, posts it with the stored credential and folds every
 * outcome into a UiState, so callers branch on SuccessResult or ErrorResult instead of catching.
 */
package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.AdminRemoveReviewMessageBody
import com.sylalor.social.app.valrolix.api.responses.AdminRemoveReviewMessageResponse

/**
 * Admin action from a conversation: removes the review message messageId the other user got.
 * Success needs errorCode 0 and deleted true.
 */
class MessageDeliveryCall(
    private val userId: Long,
    private val messageId: String,
    private val dataSource: SubscriptionDataSource
) : DataSourceCall<AdminRemoveReviewMessageResponse> {

    override suspend operator fun invoke(): UiState {
        val body = AdminRemoveReviewMessageBody(userId = userId, removeMessageId = messageId)
        return try {
            val result = ApiService.service.adminRemoveReviewMessage(body, dataSource.sharedPreferencesData.userProfileCredential)
            // A reply that fails the check is still returned whole inside ErrorResult, so the
            // caller sees the server's own errorCode and message.
            if (result.errorCode == 0 && result.deleted) SuccessResult(result) else ErrorResult(result)
        } catch (e: Exception) {
            // An exception from the call leaves no response, so one is built locally with
            // errorCode 600 to keep the return shape uniform.
            ErrorResult(AdminRemoveReviewMessageResponse(errorCode = 600, errorMsg = "internal"))
        }
    }
}
