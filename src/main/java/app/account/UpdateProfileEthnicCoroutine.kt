/*
 * Sends the chosen ethnic value to the server as the string from getIsoAlpha3. Only when errorCode
 * is 0 and updated is true does it mirror the change locally and return SuccessResult.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileEthnicBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileEthnicResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.data.user.Ethnic

class UpdateProfileEthnicCoroutine(

    private val ethnic: Ethnic,

    private val profileHolder: ReorderPhotosUseCase,
) {

    suspend fun run(): UiState {

        val body = UpdateProfileEthnicBody(ethnicString = ethnic.getIsoAlpha3())
        return try {
            val userId = profileHolder.userId
            val response = ApiService.service.updateProfileEthnic(body, userId)

            if (response.errorCode == 0 && response.updated) {
                // The cached profile changes only if one is loaded; the rather-not-say flag is
                // cleared either way.
                profileHolder.myProfileSingleton.profile?.run {
                    ethnicity = ethnic
                }
                profileHolder.sharedPrefDataUserRatherHelper.setEthnicRatherNotSay(false)
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            // Any thrown error, including one from the local updates, maps to an ErrorResult built
            // from false, 600 and "internal".
            ErrorResult(UpdateProfileEthnicResponse(false,
                600, "internal"))
        }
    }
}
