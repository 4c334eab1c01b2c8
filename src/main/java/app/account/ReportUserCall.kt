/*
 * Reports the user userId to the backend with a reason code and free text, optionally asking for
 * an unmatch, and wraps the reply in a UiState.
 */
package app.account

import api.ApiService
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.ReportUserBody
import com.sylalor.social.app.valrolix.api.responses.ReportUserResponse

class ReportUserCall(
    private val userId: Long,
    private val reason: Int,
    private val description: String,
    private val blockUser: Boolean,
    private val dataSource: ReportUserDataSource
) : DataSourceCall<ReportUserResponse> {
    override suspend operator fun invoke(): UiState {
        val body = ReportUserBody(
            reportedUser = userId,
            reportReason = reason,
            reportReasonText = description,
            unmatch = blockUser
        )
        return try {
            val result = ApiService.service.reportUser(body, dataSource.sharedPreferencesData.userProfileCredential)
            // Success needs errorCode 0 and reported true. Any other reply is passed back
            // unchanged inside an ErrorResult.
            if (result.errorCode == 0 && result.reported) {
                SuccessResult(result)
            } else {
                ErrorResult(result)
            }
        } catch (e: Exception) {
            // Exceptions from the request become an ErrorResult with errorCode 600 and errorMsg
            // internal.
            ErrorResult(
                ReportUserResponse(
                    errorCode = 600,
                    errorMsg = "internal"
                )
            )
        }
    }
}
