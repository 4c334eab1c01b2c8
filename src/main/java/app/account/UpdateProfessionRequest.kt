/*
 * Sends the profession, as its label key, to the profile endpoint for the use case's user. Only on
 * a zero code with updated set does it update the cached profile and clear the rather-not-say
 * flag.
 */
package app.account

import api.ApiService.service
import app.country.ProfessionLabels
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileProfessionBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileProfessionResponse
import com.sylalor.social.app.valrolix.data.user.Profession

suspend fun updateProfessionRequest(profession: Profession, viewModel: ReorderPhotosUseCase) = run {
    // The key lookup runs outside the try, so an exception here propagates instead of becoming an
    // ErrorResult.
    val professionString = ProfessionLabels.professionKey(profession)
    val body = UpdateProfileProfessionBody(professionString)
    try {
        val response = service.updateProfileProfession(body, viewModel.userId)

        if (response.errorCode == 0 && response.updated) {
            viewModel.myProfileSingleton.profile?.profession = profession
            viewModel.sharedPrefDataUserRatherHelper.setProfessionRatherNotSay(false)

            SuccessResult(response)
        } else {
            ErrorResult(response)
        }
    } catch (e: Exception) {
        // Exceptions from the call become error code 600 with message internal.
        ErrorResult(UpdateProfileProfessionResponse(errorCode = 600, errorMsg = "internal"))
    }
}
