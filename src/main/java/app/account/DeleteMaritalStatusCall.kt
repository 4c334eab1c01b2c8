/*
 * Asks the server to delete the marital status, then, on confirmation, clears it in the cached
 * profile and sets the rather-not-say preference flag; any exception becomes an ErrorResult.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileMaritalStatusResponse
import app.result.ErrorResult
import app.result.SuccessResult

class DeleteMaritalStatusCall(private val viewModel: ReorderPhotosUseCase) {

    suspend fun execute() = try {
            val response = ApiService
                .service.deleteProfileMaritalStatus(viewModel.userId)
            // Needs errorCode 0 and deleted true; with no cached profile, only the preference flag
            // is set.
            if (response.errorCode == 0 && response.deleted) {
                viewModel.myProfileSingleton.profile?.maritalStatus = null
                viewModel.sharedPrefDataUserRatherHelper.setMaritalStatusRatherNotSay(true)
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            ErrorResult(DeleteProfileMaritalStatusResponse(errorCode = 600, errorMsg = "internal"))
        }
}
