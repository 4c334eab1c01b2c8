/*
 * Deletes the Muslim school on the server and, once confirmed, nulls muslimType in the cached
 * profile and marks the preference as rather-not-say.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileMuslimSchoolResponse
import app.result.ErrorResult
import app.result.SuccessResult

class DeleteMuslimSchoolCall(private val viewModel: ReorderPhotosUseCase) {
    suspend fun execute() = try {
            val response = ApiService
                .service.deleteProfileMuslimSchool(viewModel.userId)
            if (response.errorCode == 0 && response.deleted) {
                viewModel.myProfileSingleton.profile?.muslimType = null
                viewModel.sharedPrefDataUserRatherHelper.setMuslimSchoolRatherNotSay(true)
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            // Any Exception from the call or the local updates is returned as an ErrorResult with
            // code 600 rather than thrown.
            ErrorResult(DeleteProfileMuslimSchoolResponse(errorCode = 600, errorMsg = "internal"))
        }
}
