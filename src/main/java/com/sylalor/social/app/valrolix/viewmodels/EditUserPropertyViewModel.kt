/*
 * Backs the screen that edits one choice-type profile property, such as ethnicity, profession or a
 * yes/no answer. handleEditIntent reads from the launching intent which property is edited and its
 * current value, then sets chosenProperty, and the user's rather-not-say preferences take
 * precedence over the intent's value. The screen then calls the update or clear method for that
 * property; each starts a coroutine in viewModelScope, and results reach the screen through state,
 * which stateView exposes as the same LiveData object. chosenProperty is mirrored to the
 * SavedStateHandle, so the choice survives process death.
 */
package com.sylalor.social.app.valrolix.viewmodels

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.core.content.IntentCompat
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.data.user.PropertyWrapper
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import com.sylalor.social.app.valrolix.data.user.YesNoProperty
import com.sylalor.social.app.valrolix.enitity.parcelable.EditProperty
import app.prefs.RatherNotSayPrefs
import app.account.ReorderPhotosUseCase
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.account.DeleteProfileCoroutine
import app.account.UpdateAlcoholCall
import app.account.UpdateEducationCall
import app.result.PurchaseReady
import app.result.UiState
import app.valrolix.coroutines.EditReligiousStatusJob
import app.valrolix.coroutines.editUserPropertyDelete
import app.valrolix.coroutines.editUserPropertyFetch
import app.valrolix.coroutines.editUserPropertyLoad
import app.valrolix.coroutines.editUserPropertyRemove
import app.valrolix.coroutines.editUserPropertyReset
import app.valrolix.coroutines.editUserPropertySave
import app.valrolix.coroutines.editUserPropertyUpdate
import app.valrolix.coroutines.saveBooleanOptionCoroutine
import app.valrolix.coroutines.saveEthnicCoroutine
import app.valrolix.coroutines.saveFlagCoroutine
import app.valrolix.coroutines.saveMaritalStatusCoroutine
import app.valrolix.coroutines.saveMuslimTypeCoroutine
import app.valrolix.coroutines.saveProfessionCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditUserPropertyViewModel(
    private val savedStateHandle: SavedStateHandle,
    val repository: ReorderPhotosUseCase,
    private val sharedPrefDataUserRatherHelper: RatherNotSayPrefs,
) : ViewModel() {

    private companion object {
        const val EDIT_PROPERTY_KEY = "EditUserPropertyViewModel" + "EditProperty"
        const val CHOSEN_PROPERTY_KEY = "EditUserPropertyViewModel" + "ChosenProperty"
    }

    val state = MutableLiveData<UiState>(PurchaseLoading())
    val stateView = state

    /**
     * Assigned only by handleEditIntent and without a custom setter, so unlike chosenProperty a
     * new value is not written to the saved state; only a value already stored under
     * EDIT_PROPERTY_KEY is restored.
     */
    var editProperty = savedStateHandle.get<EditProperty?>(EDIT_PROPERTY_KEY)
        private set
    /**
     * Built here either as (value, false) for a concrete answer or as (null, true) when the
     * matching rather-not-say preference is set.
     */
    var chosenProperty = savedStateHandle.get<PropertyWrapper?>(CHOSEN_PROPERTY_KEY)
        set(value) { field = value; savedStateHandle[CHOSEN_PROPERTY_KEY] = value }

    /**
     * A null intent leaves editProperty and chosenProperty unchanged.
     */
    fun handleEditIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val editPropertyExtra: EditProperty? =
            IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_EDIT_PROPERTY_", EditProperty::class.java)
        // If the property extra is missing or equals the current editProperty, nothing more is
        // read, so a repeated delivery of the same intent does not overwrite a choice the user has
        // already changed.
        if (editPropertyExtra != null && editPropertyExtra != editProperty) {
            //this is a new editProperty request
            editProperty = editPropertyExtra
            when (editPropertyExtra) {
                // Each enum case follows the same pattern: a set rather-not-say preference wins
                // over the intent's value; otherwise a value that is present becomes the choice;
                // if the value extra is missing, chosenProperty keeps whatever it held before.
                EditProperty.ETHNIC -> {
                    val ethnic: Ethnic? = IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_EDIT_PROPERTY_VALUE", Ethnic::class.java)
                    if (sharedPrefDataUserRatherHelper.isEthnicRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                    } else if (ethnic != null) {
                        chosenProperty = PropertyWrapper(ethnic, false)
                    }
                }
                EditProperty.PROFESSION -> {
                    val profession: Profession? =
                        IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_EDIT_PROPERTY_VALUE", Profession::class.java)
                    if (sharedPrefDataUserRatherHelper.isProfessionRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                    } else if (profession != null) {
                        chosenProperty = PropertyWrapper(profession, false)
                    }
                }
                EditProperty.EDUCATION -> {
                    val education: Education? =
                        IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_EDIT_PROPERTY_VALUE", Education::class.java)
                    if (sharedPrefDataUserRatherHelper.isEducationRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                    } else if (education != null) {
                        chosenProperty = PropertyWrapper(education, false)
                    }
                }
                EditProperty.RELIGIOSITY -> {
                    val status: ReligiousStatus? =
                        IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_EDIT_PROPERTY_VALUE", ReligiousStatus::class.java)
                    if (sharedPrefDataUserRatherHelper.isReligiousStatusRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                    } else if (status != null) {
                        chosenProperty = PropertyWrapper(status, false)
                    }
                }
                EditProperty.MUSLIM_SCHOOL -> {
                    val type: MuslimType? =
                        IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_EDIT_PROPERTY_VALUE", MuslimType::class.java)
                    if (sharedPrefDataUserRatherHelper.isMuslimSchoolRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                    } else if (type != null) {
                        chosenProperty = PropertyWrapper(type, false)
                    }
                }
                EditProperty.MARITAL_STATUS -> {
                    val status: MaritalStatus? =
                        IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_EDIT_PROPERTY_VALUE", MaritalStatus::class.java)
                    if (sharedPrefDataUserRatherHelper.isMaritalStatusRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                    } else if (status != null) {
                        chosenProperty = PropertyWrapper(status, false)
                    }
                }
                // The yes/no properties arrive as a string extra, not a parcelable. The return
                // leaves handleEditIntent at once, and since nothing follows the when, it acts
                // like the else branches of the enum cases.
                EditProperty.ALCOHOL -> {
                    val value = intent.getStringExtra("REQUEST_CODE_EDIT_PROPERTY_VALUE")
                    if (sharedPrefDataUserRatherHelper.isAlcoholRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                        return
                    }
                    // The match ignores case, so "TRUE" gives YES and "false" gives NO; any other
                    // text, such as "yes", or a missing extra leaves chosenProperty as it was. The
                    // let block ends in an assignment and so yields Unit, never null, which is why
                    // the part after ?: runs only when the value did not match True.
                    value?.takeIf { it.equals("True", ignoreCase = true) }?.let {
                        chosenProperty = PropertyWrapper(YesNoProperty.YES, false)
                    } ?: value?.takeIf { it.equals("False", ignoreCase = true) }?.let {
                        chosenProperty = PropertyWrapper(YesNoProperty.NO, false)
                    }
                }
                // Same string handling as ALCOHOL, checked against the has-children preference.
                EditProperty.CHILDREN -> {
                    val value = intent.getStringExtra("REQUEST_CODE_EDIT_PROPERTY_VALUE")
                    if (sharedPrefDataUserRatherHelper.isHasChildrenRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                        return
                    }
                    value?.takeIf { it.equals("True", ignoreCase = true) }?.let {
                        chosenProperty = PropertyWrapper(YesNoProperty.YES, false)
                    } ?: value?.takeIf { it.equals("False", ignoreCase = true) }?.let {
                        chosenProperty = PropertyWrapper(YesNoProperty.NO, false)
                    }
                }
                // Same string handling as ALCOHOL, checked against the halal preference.
                EditProperty.HALAL -> {
                    val value = intent.getStringExtra("REQUEST_CODE_EDIT_PROPERTY_VALUE")
                    if (sharedPrefDataUserRatherHelper.isHalalRatherNotSay()) {
                        chosenProperty = PropertyWrapper(null, true)
                        return
                    }
                    value?.takeIf { it.equals("True", ignoreCase = true) }?.let {
                        chosenProperty = PropertyWrapper(YesNoProperty.YES, false)
                    } ?: value?.takeIf { it.equals("False", ignoreCase = true) }?.let {
                        chosenProperty = PropertyWrapper(YesNoProperty.NO, false)
                    }
                }
            }
        }
    }

    // Each update or clear below runs in viewModelScope: state goes to PurchaseReady while the
    // call runs, then to its SuccessResult or ErrorResult.

    fun updateEthnic(ethnic: Ethnic) {
        // The launched block only calls saveEthnicCoroutine; what is sent and which states are set
        // are decided there, not in this class.
        viewModelScope.launch { saveEthnicCoroutine(ethnic) }
    }

    fun clearEthnic() {
        // Calls editUserPropertySave with no arguments, while clearMuslimSchool calls the same
        // name with the view model, so the two clears resolve to different overloads.
        viewModelScope.launch { editUserPropertySave() }
    }

    fun updateProfession(profession: Profession) {
        viewModelScope.launch { saveProfessionCoroutine(profession) }
    }

    fun clearProfession() {
        // Like the other calls that pass this@EditUserPropertyViewModel, the called function
        // receives the view model and can use its public state and repository; a plain this inside
        // launch would be the coroutine scope.
        viewModelScope.launch { editUserPropertyFetch(this@EditUserPropertyViewModel) }
    }

    fun updateEducation(education: Education) {
        viewModelScope.launch {
            // state changes before the request starts, so observers see the in-flight state.
            // withContext runs the call on repository.ioDispatcher and suspends until it returns;
            // the resulting UiState is then assigned back on viewModelScope's main-thread
            // dispatcher, where setting value directly is allowed.
            state.value = PurchaseReady()
            // The call object is built with the new value and the repository, and it runs when the
            // built object is called.
            state.value = withContext(repository.ioDispatcher) { UpdateEducationCall(education, repository)() }
        }
    }

    fun clearEducation() {
        viewModelScope.launch { editUserPropertyLoad() }
    }

    fun updateReligiosity(status: ReligiousStatus) {
        // Of the update methods, only this one hands the view model to its job, together with the
        // new status.
        viewModelScope.launch { EditReligiousStatusJob(this@EditUserPropertyViewModel, status)() }
    }

    fun clearReligiosity() {
        viewModelScope.launch {
            state.value = PurchaseReady()
            // Same pattern as updateEducation, but DeleteProfileCoroutine takes only the
            // repository.
            state.value = withContext(repository.ioDispatcher) { DeleteProfileCoroutine(repository)() }
        }
    }

    fun updateMuslimSchool(type: MuslimType) {
        viewModelScope.launch { saveMuslimTypeCoroutine(type) }
    }

    fun clearMuslimSchool() {
        viewModelScope.launch { editUserPropertySave(this@EditUserPropertyViewModel) }
    }

    fun updateMaritalStatus(status: MaritalStatus) {
        viewModelScope.launch { saveMaritalStatusCoroutine(status) }
    }

    fun clearMaritalStatus() {
        viewModelScope.launch { editUserPropertyDelete() }
    }

    fun updateHalal(isYes: Boolean) {
        // Takes a plain Boolean rather than the YesNoProperty held in chosenProperty, so the
        // caller converts the choice before calling.
        viewModelScope.launch { saveFlagCoroutine(isYes) }
    }

    fun clearHalal() {
        viewModelScope.launch { editUserPropertyReset(this@EditUserPropertyViewModel) }
    }

    fun updateAlcohol(isYes: Boolean) {
        viewModelScope.launch {
            state.value = PurchaseReady()
            // Same main-thread and ioDispatcher pattern as updateEducation.
            state.value = withContext(repository.ioDispatcher) { UpdateAlcoholCall(isYes, repository)() }
        }
    }

    fun clearAlcohol() {
        viewModelScope.launch { editUserPropertyUpdate(this@EditUserPropertyViewModel) }
    }

    fun updateChildren(isYes: Boolean) {
        viewModelScope.launch { saveBooleanOptionCoroutine(isYes) }
    }

    fun clearChildren() {
        viewModelScope.launch { editUserPropertyRemove(this@EditUserPropertyViewModel) }
    }
}
