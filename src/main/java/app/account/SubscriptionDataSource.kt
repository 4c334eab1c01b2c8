package app.account

import android.content.Context
import api.ApiService
import app.prefs.AppPreferences
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.AdminGrantFreePremiumBody
import com.sylalor.social.app.valrolix.api.responses.AdminGrantFreePremiumResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * context is only a constructor parameter and is not kept; only the preferences and the dispatcher
 * are stored.
 */
class SubscriptionDataSource(
    context: Context,
    val sharedPreferencesData: AppPreferences,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Admin action from a conversation: grants the user userId free premium. Success needs
     * errorCode 0 and premiumSuccessful true.
     */
    suspend fun fetchSubscription(userId: Long): UiState {
        return try {
            val result = ApiService.service.adminGrantFreePremium(
                AdminGrantFreePremiumBody(premiumUserId = userId),
                sharedPreferencesData.userProfileCredential
            )
            if (result.errorCode == 0 && result.premiumSuccessful) SuccessResult(result) else ErrorResult(result)
        } catch (e: Exception) {
            ErrorResult(AdminGrantFreePremiumResponse(errorCode = 600, errorMsg = "internal"))
        }
    }

    /**
     * Sends the support text textId to the user userId translated into language (the user's
     * lang_location).
     */
    suspend fun sendAdminTranslatedMessage(userId: Long, textId: Int, language: String): UiState =
        SendAdminTranslatedMessageCoroutine(userId, textId, language, this).run()
}
