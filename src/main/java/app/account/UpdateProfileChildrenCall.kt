/*
 * Sends the has-children answer to the server. Only after a confirmed update does it write the
 * cached profile and clear the children rather-not-say flag.
 */
package app.account

import api.ApiService
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileChildrenBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileChildrenResponse

class UpdateProfileChildrenCall(
    private val hasChildren: Boolean,
    private val repository: ReorderPhotosUseCase
) : DataSourceCall<UpdateProfileChildrenResponse> {
    override suspend operator fun invoke(): UiState {
        val body = UpdateProfileChildrenBody(hasChildren = this.hasChildren)
        return try {
            val result = ApiService.service.updateProfileChildren(body, repository.userId)
            // A reply with errorCode 0 but updated false is still an ErrorResult and changes no
            // local state.
            if (result.errorCode == 0 && result.updated) {
                repository.myProfileSingleton.profile?.isHidden = this.hasChildren
                repository.sharedPrefDataUserRatherHelper.setHasChildrenRatherNotSay(false)
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            // Any exception becomes an ErrorResult with errorCode 600, and nothing local is
            // changed.
            val internal = UpdateProfileChildrenResponse(
                errorCode = 600,
                errorMsg = "internal"
            )
            ErrorResult(internal)
        }
    }
}
