/*
 * Adds a suspend call that asks the API to delete the profile alcohol entry for the receiver's
 * userId and turns the reply into a UiState.
 */
package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileAlcoholResponse

suspend fun ReorderPhotosUseCase.deleteProfileAlcohol(): UiState {
    return try {
        val  response = ApiService.service.deleteProfileAlcohol(this.userId)
        // Only a zero errorCode together with a true deleted flag counts as success, and only then
        // are the cached profile's isPremium cleared and the alcohol rather-not-say flag set.
        if (response.errorCode == 0 && response.deleted) {
            myProfileSingleton.profile?.isPremium = null
            sharedPrefDataUserRatherHelper.setAlcoholRatherNotSay(true)
            SuccessResult(response)
        }
        else {
            ErrorResult(response)
        }
    } catch (e: Exception) {
        ErrorResult(
            DeleteProfileAlcoholResponse(errorCode = 600, errorMsg = "internal")
        )
    }
}
