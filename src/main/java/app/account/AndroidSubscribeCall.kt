/*
 * Sends a purchase token and product id to the backend to register a subscription, and wraps the
 * server's reply in a SuccessResult or an ErrorResult.
 */
package app.account

import api.ApiService
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.AndroidSubscribeBody
import com.sylalor.social.app.valrolix.api.responses.AndroidSubscribeResponse

class AndroidSubscribeCall(
    private val purchaseToken: String,
    private val productId: String,
    private val dataSource: AndroidSubscribeDataSource
) : DataSourceCall<AndroidSubscribeResponse> {
    override suspend operator fun invoke(): UiState {
        val body = AndroidSubscribeBody(subscriptionId = productId, token = purchaseToken)
        return try {
            val result = ApiService.service.androidSubscribe(
                body = body,
                accessToken = dataSource.sharedPreferencesData.userProfileCredential
            )
            // Both checks must pass. A reply with errorCode 0 but subscribed false still counts as
            // a failure, and the response object is passed on unchanged either way.
            if (result.errorCode == 0 && result.subscribed) {
                SuccessResult(result)
            } else {
                ErrorResult(result)
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a network failure, becomes an ErrorResult with
            // errorCode 600, so callers never receive the exception itself.
            val result = AndroidSubscribeResponse(
                errorCode = 600,
                errorMsg = "internal"
            )
            ErrorResult(result)
        }
    }
}
