/*
 * Holds the answers of the step-by-step profile questionnaire while the user moves between steps.
 * Each answer and its rather-not-say flag is seeded from the SavedStateHandle and falls back to
 * ProfileCreatedPrefs, so a recreated screen resumes with the answers it had. saveInfo hands the
 * whole view model to infoFillingSave, which reports progress in infoStateLiveData as a
 * UiStateWithSource tagged with the PropertyValue that triggered it. The current step lives in
 * editProperty, which InitialEditPropertyProvider builds on first access.
 */
package com.sylalor.social.app.valrolix.viewmodels

import app.account.ProfileRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import app.valrolix.coroutines.PropertyValue
import app.valrolix.coroutines.UiStateWithSource
import app.prefs.ProfileCreatedPrefs
import app.prefs.RatherNotSayPrefs
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.valrolix.coroutines.infoFillingSave
import app.valrolix.coroutines.InitialEditPropertyProvider
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity
import kotlinx.coroutines.launch

class InfoFillingViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: ProfileRepository,
    val userRatherHelper: RatherNotSayPrefs,
    val sharedPreferencesDataInfoFilling: ProfileCreatedPrefs
) : ViewModel() {

    companion object

    /**
     * Starts as loading tagged PropertyValue.NONE, and stays that way until a save reports under
     * its own source.
     */
    val infoStateLiveData = MutableLiveData<UiStateWithSource>(
        UiStateWithSource(PurchaseLoading(), PropertyValue.NONE)
    )
    /**
     * saveState is not a copy but the same LiveData as infoStateLiveData, so a value posted to
     * either reaches observers of both.
     */
    val saveState: MutableLiveData<UiStateWithSource> = infoStateLiveData
    /**
     * Created on first read of editProperty: the step being filled, from the saved state or else
     * from the stored position.
     */
    val infoStateFlow = lazy(InitialEditPropertyProvider(this))

    /**
     * Every read goes through the lazy. The first read of editProperty or infoState builds the
     * LiveData, and later reads return that same instance.
     */
    val editProperty: MutableLiveData<InfoFillingActivity.ActualEditProperty>
        get() = infoStateFlow.value

    /** The step being filled. */
    val infoState: LiveData<InfoFillingActivity.ActualEditProperty>
        get() = editProperty

    // Each value comes from the saved state first, then from the stored profile preferences
    var about: String? = savedStateHandle["InfoFillingViewModelAbout"]
        ?: sharedPreferencesDataInfoFilling.aboutMe

    var ethnic: Ethnic? = savedStateHandle["InfoFillingViewModelEthnic"]
        ?: sharedPreferencesDataInfoFilling.ethnic

    /**
     * The elvis falls back only when the handle has no entry, so a saved false wins over true in
     * the preferences. The same holds for every flag below.
     */
    var ethnicRather: Boolean = savedStateHandle["InfoFillingViewModelEthnicRather"]
        ?: sharedPreferencesDataInfoFilling.isEthnicRatherNotSay

    var profession: Profession? = savedStateHandle["InfoFillingViewModelProfession"]
        ?: sharedPreferencesDataInfoFilling.profession

    var professionRather: Boolean = savedStateHandle["InfoFillingViewModelProfessionRather"]
        ?: sharedPreferencesDataInfoFilling.isProfessionRatherNotSay

    var education: Education? = savedStateHandle["InfoFillingViewModelEducation"]
        ?: sharedPreferencesDataInfoFilling.education

    var educationRather: Boolean = savedStateHandle["InfoFillingViewModelEducationRather"]
        ?: sharedPreferencesDataInfoFilling.isEducationRatherNotSay

    var religiousStatus: ReligiousStatus? = savedStateHandle["InfoFillingViewModelReligiousStatus"]
        ?: sharedPreferencesDataInfoFilling.religiousStatus

    var religiousStatusRather: Boolean = savedStateHandle["InfoFillingViewModelReligiousStatusRather"]
        ?: sharedPreferencesDataInfoFilling.isReligiousStatusRatherNotSay

    var maritalStatus: MaritalStatus? = savedStateHandle["InfoFillingViewModelMaritalStatus"]
        ?: sharedPreferencesDataInfoFilling.maritalStatus

    var maritalStatusRather: Boolean = savedStateHandle["InfoFillingViewModelMaritalStatusRather"]
        ?: sharedPreferencesDataInfoFilling.isMaritalStatusRatherNotSay

    /**
     * halal, alcohol and hasChildren are nullable Booleans, so null, which appears when neither
     * source holds a value, stays distinct from false.
     */
    var halal: Boolean? = savedStateHandle["InfoFillingViewModelHalal"]
        ?: sharedPreferencesDataInfoFilling.halalStatus

    var halalRather: Boolean = savedStateHandle["InfoFillingViewModelHalalRather"]
        ?: sharedPreferencesDataInfoFilling.isHalalStatusRatherNotSay

    var alcohol: Boolean? = savedStateHandle["InfoFillingViewModelAlcohol"]
        ?: sharedPreferencesDataInfoFilling.alcohol

    var alcoholRather: Boolean = savedStateHandle["InfoFillingViewModelAlcoholRather"]
        ?: sharedPreferencesDataInfoFilling.isAlcoholRatherNotSay

    var hasChildren: Boolean? = savedStateHandle["InfoFillingViewModelHasChildren"]
        ?: sharedPreferencesDataInfoFilling.children

    var hasChildrenRather: Boolean = savedStateHandle["InfoFillingViewModelHasChildrenRather"]
        ?: sharedPreferencesDataInfoFilling.isChildrenRatherNotSay

    var muslimSchool: MuslimType? = savedStateHandle["InfoFillingViewModelMuslimSchool"]
        ?: sharedPreferencesDataInfoFilling.muslimType

    var muslimSchoolRather: Boolean = savedStateHandle["InfoFillingViewModelMuslimSchoolRather"]
        ?: sharedPreferencesDataInfoFilling.isMuslimTypeRatherNotSay

    /**
     * Like the answers, it comes from the handle or else from the stored value, so a fresh
     * instance starts from what ProfileCreatedPrefs holds.
     */
    var numberOfSkip: Int = savedStateHandle["InfoFillingViewModelNumberOfSkip"]
        ?: sharedPreferencesDataInfoFilling.numberOfSkip


    /**
     * Stores the rather-not-say choices and sends the answers; infoState follows the save, tagged
     * with the action that started it.
     */
    fun saveInfo(source: PropertyValue) {
        // this@InfoFillingViewModel is needed because the bare this inside launch is the
        // CoroutineScope, not the view model.
        viewModelScope.launch { infoFillingSave(this@InfoFillingViewModel, source) }
    }
}
