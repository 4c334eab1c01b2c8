package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileChildrenResponse
import app.result.ApiResponse
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun deleteProfileChildren(
    profileViewModel: ProfileViewModel,
): ApiResponse<DeleteProfileChildrenResponse> {
    return try {
        ApiService.service.deleteProfileChildren(
            userId = profileViewModel.userId
        ).run {
            // Local state changes only when both checks pass; errorCode 0 with deleted false still
            // yields an ErrorResult and leaves the cached profile untouched.
            if (errorCode == 0 && deleted) {
                profileViewModel.myProfile.user?.isHidden = null
                profileViewModel.userRatherHelper.setChildrenDeleted(true)
                SuccessResult(this)
            } else {
                ErrorResult(this)
            }
        }
    } catch (e: Exception) {
        ErrorResult(
            DeleteProfileChildrenResponse(
                errorCode = 600,
                errorText = "internal",
            )
        )
    }
}
