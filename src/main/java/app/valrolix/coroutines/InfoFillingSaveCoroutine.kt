/*
 * Saves the answers gathered by the info-filling view model and reports the outcome on
 * infoStateLiveData, tagged with the given source. The rather-not-say flags are copied into
 * userRatherHelper on every path. When all ten answers are null, no request is made and an empty
 * GeneralResponseClass is reported as success; otherwise the answers are turned into codes and
 * sent in one UpdateProfileCall on the repository's IO dispatcher, and that call's result is
 * reported after a PurchaseReady loading state.
 */
package app.valrolix.coroutines

import app.account.UpdateProfileCall
import app.country.EducationCodes
import app.country.MaritalStatusCodes
import app.country.MuslimTypeCodes
import app.country.ProfessionLabels
import app.country.ReligiousStatusCodes
import app.country.getIsoAlpha3
import app.result.PurchaseReady
import app.result.SuccessResult
import com.sylalor.social.app.valrolix.api.responses.GeneralResponseClass
import com.sylalor.social.app.valrolix.viewmodels.InfoFillingViewModel
import kotlinx.coroutines.withContext

suspend fun infoFillingSave(infoFillingViewModel: InfoFillingViewModel, source: PropertyValue) {
        // Takes the shortcut only when every one of the ten answers is null; a single non-null
        // answer, such as about alone, sends the full request with the other nine as null.
        if (infoFillingViewModel.ethnic == null && infoFillingViewModel.profession == null
                && infoFillingViewModel.education == null && infoFillingViewModel.religiousStatus == null
                && infoFillingViewModel.maritalStatus == null && infoFillingViewModel.muslimSchool == null
                && infoFillingViewModel.alcohol == null && infoFillingViewModel.hasChildren == null
                && infoFillingViewModel.halal == null && infoFillingViewModel.about == null) {
            val helper = infoFillingViewModel.userRatherHelper
            helper.setEthnicRatherNotSay(infoFillingViewModel.ethnicRather)
            helper.setProfessionRatherNotSay(infoFillingViewModel.professionRather)
            helper.setEducationRatherNotSay(infoFillingViewModel.educationRather)
            helper.setReligiousStatusRatherNotSay(infoFillingViewModel.religiousStatusRather)
            helper.setMaritalStatusRatherNotSay(infoFillingViewModel.maritalStatusRather)
            helper.setMuslimSchoolRatherNotSay(infoFillingViewModel.muslimSchoolRather)
            helper.setAlcoholRatherNotSay(infoFillingViewModel.alcoholRather)
            helper.setHasChildrenRatherNotSay(infoFillingViewModel.hasChildrenRather)
            helper.setHalalRatherNotSay(infoFillingViewModel.halalRather)
            // Reports success without a network call, wrapping a fresh GeneralResponseClass.
            infoFillingViewModel.infoStateLiveData.value = (
                    UiStateWithSource(SuccessResult(GeneralResponseClass()), source))
            return
        }
        // The flags are stored before the loading state is published, so they are kept even if the
        // request later fails or throws.
        val helper = infoFillingViewModel.userRatherHelper
        helper.setEthnicRatherNotSay(infoFillingViewModel.ethnicRather)
        helper.setProfessionRatherNotSay(infoFillingViewModel.professionRather)
        helper.setEducationRatherNotSay(infoFillingViewModel.educationRather)
        helper.setReligiousStatusRatherNotSay(infoFillingViewModel.religiousStatusRather)
        helper.setMaritalStatusRatherNotSay(infoFillingViewModel.maritalStatusRather)
        helper.setMuslimSchoolRatherNotSay(infoFillingViewModel.muslimSchoolRather)
        helper.setAlcoholRatherNotSay(infoFillingViewModel.alcoholRather)
        helper.setHasChildrenRatherNotSay(infoFillingViewModel.hasChildrenRather)
        helper.setHalalRatherNotSay(infoFillingViewModel.halalRather)
        // PurchaseReady marks the request as in progress for whoever observes this source.
        infoFillingViewModel.infoStateLiveData.value = UiStateWithSource(PurchaseReady(), source)
        val ethnic = infoFillingViewModel.ethnic
        // Each coded answer stays null when its answer is null; otherwise getIsoAlpha3 or the
        // matching code table converts it.
        val ethnicCode = if (ethnic != null) ethnic.getIsoAlpha3() else null
        val profession = infoFillingViewModel.profession
        val professionCode = if (profession != null) ProfessionLabels.professionKey(profession) else null
        val education = infoFillingViewModel.education
        val educationCode = if (education != null) EducationCodes.toCode(education) else null
        val religiousStatus = infoFillingViewModel.religiousStatus
        val religiousStatusCode = if (religiousStatus != null) ReligiousStatusCodes.toCode(religiousStatus) else null
        val maritalStatus = infoFillingViewModel.maritalStatus
        val maritalStatusCode = if (maritalStatus != null) MaritalStatusCodes.toCode(maritalStatus) else null
        val muslimSchool = infoFillingViewModel.muslimSchool
        val muslimSchoolCode = if (muslimSchool != null) MuslimTypeCodes.toCode(muslimSchool) else null
        val repository = infoFillingViewModel.repository
        // about, alcohol, halal and hasChildren are passed through as stored, without conversion.
        val about = infoFillingViewModel.about
        val alcohol = infoFillingViewModel.alcohol
        val halal = infoFillingViewModel.halal
        val hasChildren = infoFillingViewModel.hasChildren
        // Arguments are positional, so their order must match the UpdateProfileCall constructor;
        // it differs from the order in which the answers are read above.
        val call = UpdateProfileCall(about, ethnicCode, educationCode, professionCode, muslimSchoolCode,
                alcohol, halal, hasChildren, maritalStatusCode, religiousStatusCode, repository)
        // If execute throws, infoStateLiveData keeps the PurchaseReady value set above.
        val result = withContext(repository.ioDispatcher) { call.execute() }
        infoFillingViewModel.infoStateLiveData.value = UiStateWithSource(result, source)
    }
