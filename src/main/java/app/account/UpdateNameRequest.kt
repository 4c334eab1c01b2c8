/*
 * Sends a new display name for the use case's user. When the server reports code 0 and updated, it
 * also stores the name in the cached profile, if one exists.
 */
package app.account

import api.ApiService.service
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileNameBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileNameResponse

suspend fun updateNameRequest(name: String, viewModel: ReorderPhotosUseCase) = run {
    val body = UpdateProfileNameBody(name)

    try {
        // Any exception from this call becomes error code 600 with message internal.
        val response = service.updateProfileName(body, viewModel.userId)

        // A zero code with updated false still counts as an error.
        if (response.errorCode == 0 && response.updated) {
            viewModel.myProfileSingleton.profile?.username = name

            SuccessResult(response)
        } else {
            ErrorResult(response)
        }
    } catch (e: Exception) {
        ErrorResult(UpdateProfileNameResponse(errorCode = 600, errorMsg = "internal"))
    }
}
