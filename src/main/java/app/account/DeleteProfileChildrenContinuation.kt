/*
 * Deletes the user's children answer on the server, sending profileViewModel.userId as the access
 * token, and turns the reply or any thrown exception into a UiState.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileChildrenResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun deleteProfileChildren(
    profileViewModel: ReorderPhotosUseCase,
): UiState {
    return try {
        ApiService.service.deleteProfileChildren(
            accessToken = profileViewModel.userId
        ).run {
            // Local state changes only when errorCode is 0 and deleted is true; otherwise the
            // response is wrapped unchanged as an error and the cached profile is left alone.
            if (errorCode == 0 && deleted) {
                profileViewModel.myProfileSingleton.profile?.isHidden = null
                profileViewModel.sharedPrefDataUserRatherHelper.setHasChildrenRatherNotSay(true)
                SuccessResult(this)
            } else {
                ErrorResult(this)
            }
        }
    } catch (e: Exception) {
        ErrorResult(
            DeleteProfileChildrenResponse(
                errorCode = 600,
                errorMsg = "internal",
            )
        )
    }
}
