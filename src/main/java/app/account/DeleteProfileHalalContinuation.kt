package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileHalalResponse
import app.result.ApiResponse
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun deleteProfileHalal(
    profileViewModel: ProfileViewModel,
): ApiResponse<DeleteProfileHalalResponse> {
    return try {
        ApiService.service.deleteProfileHalal(
            userId = profileViewModel.userId
        ).run {
            // Both checks must pass; errorCode 0 with deleted false returns an ErrorResult and
            // changes no local state.
            if (errorCode == 0 && deleted) {
                profileViewModel.myProfile.user?.isActive = null
                // Set even when user is null and the field assignment above was skipped.
                profileViewModel.userRatherHelper.setHalalDeleted(true)
                SuccessResult(this)
            } else {
                ErrorResult(this)
            }
        }
    } catch (e: Exception) {
        ErrorResult(
            DeleteProfileHalalResponse(
                errorCode = 600,
                errorText = "internal",
            )
        )
    }
}
