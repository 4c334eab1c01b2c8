/*
 * Updates the user's religious status on the server, sending it as a code from
 * ReligiousStatusCodes. Once the server confirms, it stores the status in the shared profile and
 * clears the matching rather-not-say preference. ReorderPhotosUseCase supplies the credential, the
 * profile holder and that preference helper.
 */
package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileReligiousBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileReligiousResponse
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import app.country.ReligiousStatusCodes
import app.result.UiState

class UpdateReligiousCall(
    private val religiousStatus: ReligiousStatus,
    private val repository: ReorderPhotosUseCase
) {

    suspend operator fun invoke(): UiState {
        // Built before the try, so anything thrown while converting the status to a code reaches
        // the caller instead of becoming an ErrorResult.
        val requestBody = UpdateProfileReligiousBody(ReligiousStatusCodes.toCode(religiousStatus))
        return try {
            // This credential was captured when ReorderPhotosUseCase was constructed, not read
            // from preferences now.
            val userId = repository.userId
            val response = ApiService.service.updateProfileReligious(requestBody, userId)

            if (response.errorCode == 0 && response.updated) {
                repository.myProfileSingleton.profile?.religiousStatus = religiousStatus

                // The flag is cleared only after the server accepts the change, so it stays in
                // step with the stored status.
                repository.sharedPrefDataUserRatherHelper.isReligiousStatusRatherNotSay = false

                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            ErrorResult(UpdateProfileReligiousResponse(errorCode = 600, errorMsg = "internal"))
        }
    }

}
