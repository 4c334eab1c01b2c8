package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.HideUserBody
import com.sylalor.social.app.valrolix.api.responses.HideUserResponse

/**
 * Admin action from a conversation: hides the other user's profile. Sent with the signed-in
 * admin's credential; success needs errorCode 0 and updated true.
 */
class LoadMessagesCall(
    private val userId: Long,
    private val dataSource: SubscriptionDataSource
) : DataSourceCall<HideUserResponse> {

    override suspend operator fun invoke(): UiState {
        val body = HideUserBody(userId = userId, hideProfile = true)
        return try {
            val result = ApiService.service.adminHideProfile(body, dataSource.sharedPreferencesData.userProfileCredential)
            if (result.errorCode == 0 && result.updated) SuccessResult(result) else ErrorResult(result)
        } catch (e: Exception) {
            ErrorResult(HideUserResponse(errorCode = 600, errorMsg = "internal"))
        }
    }
}
