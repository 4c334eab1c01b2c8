/*
 * Sends the halal answer to the server. Once errorCode is 0 and updated is true, it updates the
 * cached profile and sets the halal rather-not-say flag to false.
 */
package app.account

import api.ApiService
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileHalalBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileHalalResponse

class UpdateProfileHalalCall(
    private val halal: Boolean,
    private val repository: ReorderPhotosUseCase
) : DataSourceCall<UpdateProfileHalalResponse> {
    override suspend operator fun invoke(): UiState {
        // The flag is passed positionally as the body's first constructor argument.
        val body = UpdateProfileHalalBody(this.halal)
        return try {
            val result = ApiService.service.updateProfileHalal(body, repository.userId)
            if (result.errorCode == 0 && result.updated) {
                repository.myProfileSingleton.profile?.isActive = this.halal
                repository.sharedPrefDataUserRatherHelper.setHalalRatherNotSay(false)
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            // Exceptions are caught and reported as errorCode 600 without touching local state.
            val internal = UpdateProfileHalalResponse(
                errorCode = 600,
                errorMsg = "internal"
            )
            ErrorResult(internal)
        }
    }
}
