/*
 * Saves a new marital status on the server. Once the server confirms it, the code copies the
 * status into the cached profile and clears the stored rather-not-say flag for that field.
 */
package app.account

import api.ApiService
import app.country.MaritalStatusCodes
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileMaritalStatusBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileMaritalStatusResponse
import com.sylalor.social.app.valrolix.data.user.MaritalStatus

class UpdateMaritalStatusCall(
    private val status: MaritalStatus,
    private val repository: ReorderPhotosUseCase
) : DataSourceCall<UpdateProfileMaritalStatusResponse> {
    override suspend operator fun invoke(): UiState {
        // MaritalStatusCodes converts the enum into the code string that the request body carries.
        val maritalStatusCode = MaritalStatusCodes.toCode(status)
        val body = UpdateProfileMaritalStatusBody(maritalStatusString = maritalStatusCode)
        return try {
            val result = ApiService.service.updateProfileMaritalStatus(body, repository.userId)
            // Local state changes only after errorCode 0 and updated true, so a rejected update
            // leaves the cached profile and the preference untouched. A null profile skips the
            // cache write.
            if (result.errorCode == 0 && result.updated) {
                repository.myProfileSingleton.profile?.maritalStatus = status
                repository.sharedPrefDataUserRatherHelper.setMaritalStatusRatherNotSay(false)
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            val internal = UpdateProfileMaritalStatusResponse(
                errorCode = 600,
                errorMsg = "internal"
            )
            ErrorResult(internal)
        }
    }
}
