package app.account

import api.ApiService
import app.result.ApiResponse
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileHalalBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileHalalResponse

class UpdateProfileHalalCall(
    private val halal: Boolean,
    private val repository: ProfileViewModel
) : DataSourceCall<UpdateProfileHalalResponse> {
    /**
     * Returns SuccessResult only when errorCode is 0 and updated is true. Any other reply, or a
     * thrown exception, becomes an ErrorResult.
     */
    override suspend operator fun invoke(): ApiResponse<UpdateProfileHalalResponse> {
        val body = UpdateProfileHalalBody(this.halal)
        return try {
            val result = ApiService.service.updateProfileHalal(body, repository.token)
            // Local profile state changes only after the server confirms, so a failed call leaves
            // it as it was.
            if (result.errorCode == 0 && result.updated) {
                repository.profileManager.profile?.isActive = this.halal
                // After one successful change the field is locked against further edits.
                repository.profileState.isHalalEditable = false
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            // A thrown exception becomes a local response with errorCode 600, so the caller always
            // gets an ApiResponse.
            val internal = UpdateProfileHalalResponse(
                errorCode = 600,
                errorMessage = "internal"
            )
            ErrorResult(internal)
        }
    }
}
