/*
 * Sends the chosen Muslim school, as its code, to the profile endpoint for the use case's user. A
 * confirmed update is mirrored into the cached profile and clears the rather-not-say flag.
 */
package app.account

import api.ApiService.service
import app.country.MuslimTypeCodes
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileMuslimSchoolBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileMuslimSchoolResponse
import com.sylalor.social.app.valrolix.data.user.MuslimType

suspend fun updateMuslimSchoolRequest(muslimType: MuslimType, viewModel: ReorderPhotosUseCase) = run {
    // The conversion runs outside the try, so an exception here is not turned into an ErrorResult.
    val muslimSchool = MuslimTypeCodes.toCode(muslimType)
    val body = UpdateProfileMuslimSchoolBody(muslimSchool)
    try {
        val response = service.updateProfileMuslimSchool(body, viewModel.userId)

        // Both a zero code and updated are required; otherwise ErrorResult is returned and local
        // state is left as it was.
        if (response.errorCode == 0 && response.updated) {
            // With no cached profile the safe call skips this assignment, yet the result is still
            // a success.
            viewModel.myProfileSingleton.profile?.muslimType = muslimType
            viewModel.sharedPrefDataUserRatherHelper.setMuslimSchoolRatherNotSay(false)

            SuccessResult(response)
        } else {
            ErrorResult(response)
        }
    } catch (e: Exception) {
        ErrorResult(UpdateProfileMuslimSchoolResponse(errorCode = 600, errorMsg = "internal"))
    }
}
