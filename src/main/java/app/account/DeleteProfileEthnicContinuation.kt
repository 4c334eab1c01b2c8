/*
 * Removes the ethnicity answer on the server using profileViewModel.userId as access token and
 * reports the result as a UiState; thrown exceptions become code 600.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileEthnicResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun deleteProfileEthnic(
    profileViewModel: ReorderPhotosUseCase,
): UiState {
    return try {
        ApiService.service.deleteProfileEthnic(
            accessToken = profileViewModel.userId
        ).run {
            // A zero errorCode alone is not enough: deleted must also be true before ethnicity is
            // nulled locally and the rather-not-say flag is set.
            if (errorCode == 0 && deleted) {
                profileViewModel.myProfileSingleton.profile?.ethnicity = null
                profileViewModel.sharedPrefDataUserRatherHelper.setEthnicRatherNotSay(true)
                SuccessResult(this)
            } else {
                ErrorResult(this)
            }
        }
    } catch (e: Exception) {
        ErrorResult(
            DeleteProfileEthnicResponse(
                errorCode = 600,
                errorMsg = "internal",
            )
        )
    }
}
