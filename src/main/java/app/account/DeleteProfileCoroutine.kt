package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileReligiousResponse
import app.result.ErrorResult
import app.result.SuccessResult

class DeleteProfileCoroutine(private val repository: ProfileViewModel) {
    suspend operator fun invoke(): Any {
        val apiResult: DeleteProfileReligiousResponse

        val userId = repository.userId
        // Any exception from the call becomes an ErrorResult with code 600 and "internal", not
        // only null pointers.
        try {
            apiResult = ApiService.service.deleteProfileReligious(userId)
        } catch (npe: Exception) {
            return ErrorResult(
                DeleteProfileReligiousResponse(
                    errorCode = 600, message = "internal"
                )
            )
        }

        return try {
            // Local state changes only when errorCode is 0 and deleted is true; otherwise the
            // server response is returned as an ErrorResult.
            if (apiResult.errorCode == 0 && apiResult.deleted) {

                // Sets the mark of deleted profile, and user religious status
                repository.profile.user?.religiousStatus = null
                repository.session.markProfileDeleted(true)
                SuccessResult(apiResult)
            } else {
                ErrorResult(apiResult)
            }
        } catch (npe: Exception) {
            ErrorResult(
                DeleteProfileReligiousResponse(
                    errorCode = 600, message = "internal"
                )
            )
        }
    }
}
