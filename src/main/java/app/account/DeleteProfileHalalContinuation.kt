/*
 * Deletes the halal answer on the server and returns a UiState; any exception during the call
 * yields an error with code 600.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileHalalResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun deleteProfileHalal(
    profileViewModel: ReorderPhotosUseCase,
): UiState {
    return try {
        ApiService.service.deleteProfileHalal(
            accessToken = profileViewModel.userId
        ).run {
            // Only when errorCode is 0 and deleted is true does this clear the cached profile's
            // isActive field and set the halal rather-not-say flag.
            if (errorCode == 0 && deleted) {
                profileViewModel.myProfileSingleton.profile?.isActive = null
                profileViewModel.sharedPrefDataUserRatherHelper.setHalalRatherNotSay(true)
                SuccessResult(this)
            } else {
                ErrorResult(this)
            }
        }
    } catch (e: Exception) {
        ErrorResult(
            DeleteProfileHalalResponse(
                errorCode = 600,
                errorMsg = "internal",
            )
        )
    }
}
