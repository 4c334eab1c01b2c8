/*
 * Asks the API to delete the user's religious profile entry and returns the reply as a UiState; on
 * a confirmed deletion it also clears the cached religious status and sets the rather-not-say
 * preference.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileReligiousResponse
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState

class DeleteProfileCoroutine(private val repository: ReorderPhotosUseCase) {
    suspend operator fun invoke(): UiState {
        val apiResult: DeleteProfileReligiousResponse

        val userId = repository.userId
        // Any exception from the call returns an ErrorResult with code 600 and message internal,
        // so the exception never reaches the caller.
        try {
            apiResult = ApiService.service.deleteProfileReligious(userId)
        } catch (npe: Exception) {
            return ErrorResult(
                DeleteProfileReligiousResponse(
                    errorCode = 600, errorMsg = "internal"
                )
            )
        }

        return try {
            // Success needs both errorCode 0 and deleted true; a zero code with deleted false
            // still returns ErrorResult and leaves the cached status untouched.
            if (apiResult.errorCode == 0 && apiResult.deleted) {

                // Sets the mark of deleted profile, and user religious status
                repository.myProfileSingleton.profile?.religiousStatus = null
                repository.sharedPrefDataUserRatherHelper.setReligiousStatusRatherNotSay(true)
                SuccessResult(apiResult)
            } else {
                ErrorResult(apiResult)
            }
        } catch (npe: Exception) {
            ErrorResult(
                DeleteProfileReligiousResponse(
                    errorCode = 600, errorMsg = "internal"
                )
            )
        }
    }
}
