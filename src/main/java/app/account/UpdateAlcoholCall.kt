package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileAlcoholBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileAlcoholResponse

class UpdateAlcoholCall(
    private val alcohol: Boolean,
    private val repository: ReorderPhotosUseCase
) : DataSourceCall<UpdateProfileAlcoholResponse> {
    /**
     * Only errorCode 0 with updated true changes local state: the cached profile keeps the alcohol
     * answer in isPremium, as deleteProfileAlcohol clears it there.
     */
    override suspend operator fun invoke(): UiState {
        val body = UpdateProfileAlcoholBody(alcohol)
        return try {
            val result = ApiService.service.updateProfileAlcohol(body, repository.userId)
            if (result.errorCode == 0 && result.updated) {
                repository.myProfileSingleton.profile?.isPremium = alcohol
                // Choosing a real value clears the rather-not-say choice.
                repository.sharedPrefDataUserRatherHelper.setAlcoholRatherNotSay(false)
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            ErrorResult(UpdateProfileAlcoholResponse(errorCode = 600, errorMsg = "internal"))
        }
    }
}
