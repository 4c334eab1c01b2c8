/*
 * Sends the user's blur-photos choice to the server and, once the server confirms it, copies the
 * choice into the shared profile's isSaved field. BlurPhotosRepository supplies the credential and
 * profile and runs this on the IO dispatcher.
 */
package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateBlurPhotosBody
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileResponse
import app.result.UiState

class UpdateBlurPhotosCall(
    private val blur: Boolean,
    private val repository: BlurPhotosRepository
) {
    suspend operator fun invoke(): UiState {
        return try {
            val requestBody = UpdateBlurPhotosBody(blur)
            val userId = repository.sharedPreferencesData.userProfileCredential
            val response = ApiService.service.updateBlurredPhotos(requestBody, userId)

            // The profile changes only when errorCode is 0 and updated is true, so a rejected
            // request keeps the previous value; with no profile loaded the assignment is skipped.
            if (response.errorCode == 0 && response.updated) {
                repository.myProfileSingleton.profile?.isSaved = blur
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            // Exceptions become a local reply with errorCode 600 and message internal.
            ErrorResult(DeleteProfileResponse(errorCode = 600, errorMsg = "internal"))
        }
    }

}
