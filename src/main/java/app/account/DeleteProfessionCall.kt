/*
 * Deletes the profession on the server and, after confirmation, clears it from the cached profile
 * and sets the profession rather-not-say preference.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileProfessionResponse
import app.result.ErrorResult
import app.result.SuccessResult

class DeleteProfessionCall(private val viewModel: ReorderPhotosUseCase) {
    suspend fun execute() = try {
            val response = ApiService.service.deleteProfileProfession(viewModel.userId)
            // A response with errorCode 0 but deleted false is still treated as failure and
            // changes nothing locally.
            if (response.errorCode == 0 && response.deleted) {
                viewModel.myProfileSingleton.profile?.profession = null
                viewModel.sharedPrefDataUserRatherHelper.setProfessionRatherNotSay(true)
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            ErrorResult(DeleteProfileProfessionResponse(errorCode = 600, errorMsg = "internal"))
        }
}
