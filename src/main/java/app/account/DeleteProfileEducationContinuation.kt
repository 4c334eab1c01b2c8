/*
 * Deletes the user's education answer on the server and maps the outcome to a UiState; any
 * exception becomes an error response with code 600 and message internal.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileEducationResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun deleteProfileEducation(
    profileViewModel: ReorderPhotosUseCase,
): UiState {
    return try {
        ApiService.service.deleteProfileEducation(
            accessToken = profileViewModel.userId
        ).run {
            // Success needs both a zero errorCode and deleted set; only then is the cached
            // education cleared and the rather-not-say flag stored as true.
            if (errorCode == 0 && deleted) {
                profileViewModel.myProfileSingleton.profile?.education = null
                profileViewModel.sharedPrefDataUserRatherHelper.setEducationRatherNotSay(true)
                SuccessResult(this)
            } else {
                ErrorResult(this)
            }
        }
    } catch (e: Exception) {
        ErrorResult(
            DeleteProfileEducationResponse(
                errorCode = 600,
                errorMsg = "internal",
            )
        )
    }
}
