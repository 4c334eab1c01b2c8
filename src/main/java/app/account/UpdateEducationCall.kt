package app.account

import api.ApiService
import app.country.EducationCodes
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileEducationBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileEducationResponse
import com.sylalor.social.app.valrolix.data.user.Education

class UpdateEducationCall(
    private val education: Education,
    private val repository: ReorderPhotosUseCase
) : DataSourceCall<UpdateProfileEducationResponse> {
    /**
     * The server receives the code from EducationCodes; the cached profile keeps the Education
     * itself. Only errorCode 0 with updated true changes local state.
     */
    override suspend operator fun invoke(): UiState {
        val body = UpdateProfileEducationBody(EducationCodes.toCode(education))
        return try {
            val result = ApiService.service.updateProfileEducation(body, repository.userId)
            if (result.errorCode == 0 && result.updated) {
                repository.myProfileSingleton.profile?.education = education
                // Choosing a real value clears the rather-not-say choice.
                repository.sharedPrefDataUserRatherHelper.setEducationRatherNotSay(false)
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            ErrorResult(UpdateProfileEducationResponse(errorCode = 600, errorMsg = "internal"))
        }
    }
}
