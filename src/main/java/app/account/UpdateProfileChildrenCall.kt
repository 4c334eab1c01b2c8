package app.account

import api.ApiService
import app.result.ApiResponse
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileChildrenBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileChildrenResponse

class UpdateProfileChildrenCall(
    private val hasChildren: Boolean,
    private val repository: ProfileViewModel
) : DataSourceCall<UpdateProfileChildrenResponse> {
    override suspend operator fun invoke(): ApiResponse<UpdateProfileChildrenResponse> {
        val body = UpdateProfileChildrenBody(hasChildren = this.hasChildren)
        // Any exception from the request becomes an ErrorResult with errorCode 600 instead of
        // propagating.
        return try {
            val result = ApiService.service.updateProfileChildren(body, repository.token)
            // Local profile state changes only when errorCode is 0 and updated is true.
            if (result.errorCode == 0 && result.updated) {
                repository.profileManager.profile?.isHidden = this.hasChildren
                // After a confirmed update the children field can no longer be edited.
                repository.profileState.isChildrenEditable = false
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            val internal = UpdateProfileChildrenResponse(
                errorCode = 600,
                errorMessage = "internal"
            )
            ErrorResult(internal)
        }
    }
}
