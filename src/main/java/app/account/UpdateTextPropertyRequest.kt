package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileAboutBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileAboutResponse

class UpdateTextPropertyRequest(
    private val about: String,
    private val repository: ReorderPhotosUseCase
) : DataSourceCall<UpdateProfileAboutResponse> {
    /**
     * Sends the about text. Only errorCode 0 with updated true changes the cached profile, which
     * keeps the about text in location, as the profile responses fill it.
     */
    override suspend operator fun invoke(): UiState {
        val body = UpdateProfileAboutBody(about)
        return try {
            val result = ApiService.service.updateProfileAbout(body, repository.userId)
            if (result.errorCode == 0 && result.updated) {
                repository.myProfileSingleton.profile?.location = about
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            ErrorResult(UpdateProfileAboutResponse(errorCode = 600, errorMsg = "internal"))
        }
    }
}
