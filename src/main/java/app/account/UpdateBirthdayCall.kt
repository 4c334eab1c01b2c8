package app.account

import api.ApiService
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiState
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileBirthdayBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileBirthdayResponse

class UpdateBirthdayCall(
    private val birthday: String,
    private val repository: ReorderPhotosUseCase
) : DataSourceCall<UpdateProfileBirthdayResponse> {
    /**
     * Sends the birthday as formatted by the caller (MM/dd/yyyy). Only errorCode 0 changes the
     * cached profile: the birthday the server stored (kept in name, as the profile responses fill
     * it) and the age it computed.
     */
    override suspend operator fun invoke(): UiState {
        val body = UpdateProfileBirthdayBody(birthday)
        return try {
            val result = ApiService.service.updateProfileBirthday(body, repository.userId)
            if (result.errorCode == 0) {
                repository.myProfileSingleton.profile?.let { profile ->
                    profile.name = result.birthday ?: birthday
                    result.age?.let { profile.age = it }
                }
                return SuccessResult(result)
            }
            ErrorResult(result)
        } catch (e: Exception) {
            ErrorResult(UpdateProfileBirthdayResponse(errorCode = 600, errorMsg = "internal"))
        }
    }
}
