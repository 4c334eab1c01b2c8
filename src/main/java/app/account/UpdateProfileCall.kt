/*
 * Sends a partial profile update and, when the server reports it updated, copies each non-null
 * argument into the cached profile. Nullable arguments act as leave-unchanged locally: they go
 * into the request body as given, but a null one never overwrites a cached field. String codes are
 * turned into typed values through lookups such as Ethnic.fromIsoAlpha3 before being stored.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileBody
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileNameResponse
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import app.result.ErrorResult
import app.result.SuccessResult

class UpdateProfileCall(
    private val name: String?,
    private val ethnicity: String?,
    private val education: String?,
    private val profession: String?,
    private val muslimType: String?,
    private val isAgeVisible: Boolean?,
    private val isHeightVisible: Boolean?,
    private val isWeightVisible: Boolean?,
    private val maritalStatus: String?,
    private val religiousStatus: String?,
    private val repository: ProfileRepository
) {

    /**
     * The body is built straight from the constructor arguments, so a null argument is passed to
     * the request as null; the user id comes from the repository.
     */
    suspend fun execute() = try {
            val response = ApiService
                .service.updateProfile(
                    body = UpdateProfileBody(about = name,
                        ethnic = ethnicity,
                        education = education,
                        profession = profession,
                        muslimSchool = muslimType,
                        alcohol = isAgeVisible,
                        halal = isHeightVisible,
                        hasChildren = isWeightVisible,
                        maritalStatus = maritalStatus,
                        religiousStatus = religiousStatus),
                    repository.userId)
            // Local state changes only after errorCode 0 and updated true; otherwise the response
            // itself is wrapped in ErrorResult and the cached profile stays as it was.
            if (response.errorCode == 0 && response.updated) {
                val profile = repository.myProfileSingleton.profile
                // With no cached profile the call still succeeds; only the server copy changes.
                if (profile != null) {
                    // Each flag is assigned only when given, e.g. isAgeVisible=false sets
                    // isPremium to false while a null leaves it untouched.
                    if (isAgeVisible != null) {
                        profile.isPremium = isAgeVisible
                    }
                    if (isHeightVisible != null) {
                        profile.isActive = isHeightVisible
                    }
                    if (isWeightVisible != null) {
                        profile.isHidden = isWeightVisible
                    }
                    if (name != null) {
                        profile.location = name
                    }
                    if (ethnicity != null) {
                        profile.ethnicity = Ethnic.fromIsoAlpha3(ethnicity)
                    }
                    if (profession != null) {
                        profile.profession = Profession.fromProfessionKey(profession)
                    }
                    if (education != null) {
                        profile.education = Education.fromCode(education)
                    }
                    if (religiousStatus != null) {
                        profile.religiousStatus = ReligiousStatus.fromCode(religiousStatus)
                    }
                    if (maritalStatus != null) {
                        profile.maritalStatus = MaritalStatus.fromCode(maritalStatus)
                    }
                    if (muslimType != null) {
                        profile.muslimType = MuslimType.fromCode(muslimType)
                    }
                }
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            // Any Exception, including one thrown by a lookup during the local update, produces
            // this ErrorResult even if the server already applied the change.
            ErrorResult(UpdateProfileNameResponse(errorCode = 600, errorMsg = "internal"))
        }
}
