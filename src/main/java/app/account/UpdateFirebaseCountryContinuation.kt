/*
 * Sends the remote-config country with the stored credential and returns success only when
 * errorCode is 0 and updated is true; other replies and exceptions inside the call, mapped to code
 * 600, are errors.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.UpdateFirebaseCountryBody
import com.sylalor.social.app.valrolix.api.responses.UpdateFirebaseCountryResponse
import app.result.UiState
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun ConfigRepository.updateFirebaseCountry(): UiState {
    // Read before the try, so an exception from getCountry is not turned into an ErrorResult.
    val updateFirebaseCountryBody = UpdateFirebaseCountryBody(remoteConfigSingleton.getCountry())
    return try {
        ApiService.service.updateFirebaseCountry(
            updateFirebaseCountryBody,
            sharedPreferencesData.getUserProfileCredential(),
        ).run {
            if (errorCode == 0 && updated) SuccessResult(this) else ErrorResult(this)
        }
    } catch (e: Exception) {
        ErrorResult(
            UpdateFirebaseCountryResponse(
                errorCode = 600,
                errorMsg = "internal",
            )
        )
    }
}
