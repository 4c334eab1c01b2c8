package app.account

import api.ApiService
import app.result.ApiResponse
import app.result.ResultError
import app.result.ResultSuccess
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileAlcoholResponse

/**
 * This runs on the caller's dispatcher, since there is no withContext here.
 */
suspend fun ProfileViewModel.deleteProfileAlcohol(): ApiResponse {
    return try {
        val  response = ApiService.service.deleteProfileAlcohol(this.userId)
        // Local state changes only when the server confirms the deletion.
        if (response.errorCode == 0 && response.deleted) {
            profileState.user?.isPremium = null
            preferences.setProfileChanged(true)
            ResultSuccess(response)
        }
        else {
            ResultError(response)
        }
    } catch (e: Exception) {
        ResultError(
            DeleteProfileAlcoholResponse(errorCode = 600, errorMsg = "internal")
        )
    }
}
