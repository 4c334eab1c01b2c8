/*
 * Registers a store purchase with the server by posting the purchase token and signature under the
 * stored user credential, then wraps the reply as SuccessResult or ErrorResult. A confirmed
 * subscription also changes the shared in-memory profile and sends a broadcast before the result
 * is returned.
 */
package app.account

import android.content.Context
import android.content.Intent
import api.ApiService
import app.callbacks.ProfileManager
import app.prefs.AppPreferences
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.AndroidSubscribeBody
import com.sylalor.social.app.valrolix.api.responses.AndroidSubscribeResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.result.UiState

class AndroidSubscribeUseCase(
    private val context: Context,
    private val sharedPreferencesData: AppPreferences,
    private val myProfileSingleton: ProfileManager,
    val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Success needs both errorCode 0 and subscribed; a reply with errorCode 0 but subscribed false
     * still comes back as ErrorResult carrying that reply.
     */
    suspend fun runAndroidSubscribeOnBackground(purchaseToken: String, signature: String): UiState {
        val requestBody = AndroidSubscribeBody(purchaseToken, signature)
        return try {
            val userId = sharedPreferencesData.userProfileCredential
            val response = ApiService.service.androidSubscribe(requestBody, userId)
            if (response.errorCode == 0 && response.subscribed) {
                // With no loaded profile, ?. skips this assignment, but the broadcast and
                // SuccessResult still follow.
                myProfileSingleton.profile?.isLiked = true

                val intent = Intent("com.sylalor.social.app.valrolix.event.PREMIUM_ACKNOWLEDGE")
                context.sendBroadcast(intent)

                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            // Any exception thrown by the request or its parsing becomes a local reply with
            // errorCode 600 and message internal, so callers get an ErrorResult rather than the
            // exception.
            ErrorResult(AndroidSubscribeResponse(errorCode = 600, errorMsg = "internal"))
        }
    }


}
