/*
 * Collects the email sign-up form across several steps and creates the user. The birth date parts,
 * email, name, password, gender and current step are kept in the SavedStateHandle: the date parts
 * through their setters, the four strings through their getters. The first read of createUser
 * validates the four strings and, if all are present, collects the repository's flow, pushing each
 * state into both that LiveData and createUserView. submit is a separate path that hands off to
 * emailSignUpSubmit.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.data.EmailSignUpDataSource
import app.result.PurchaseLoading
import app.result.ErrorResult
import app.result.UiState
import app.valrolix.coroutines.SignUpStep
import app.valrolix.coroutines.emailSignUpSubmit
import com.sylalor.social.app.valrolix.api.responses.CreateUserResponse

class EmailSignUpViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: EmailSignUpDataSource,
) : ViewModel() {

    private companion object {
        const val DATE_DAY_KEY = "EmailSignUpViewModel" + "DATEDAY"
        const val DATE_MONTH_KEY = "EmailSignUpViewModel" + "DATEMONTH"
        const val DATE_YEAR_KEY = "EmailSignUpViewModel" + "DATEYEAR"
        const val EMAIL_KEY = "EmailSignUpViewModel" + "EMAIL"
        const val NAME_KEY = "EmailSignUpViewModel" + "NAME"
        const val PASSWORD_KEY = "EmailSignUpViewModel" + "PASSWORD"
        const val GENDER_KEY = "EmailSignUpViewModel" + "GENDER"
        const val STEP_KEY = "EmailSignUpViewModel" + "ActualFragment"
    }

    /**
     * Public and mutable, so code outside the class can set it; createUserView exposes the same
     * flow read-only, starting at PurchaseLoading.
     */
    val _createUserFlow = MutableStateFlow<UiState>(PurchaseLoading())
    val createUserView: StateFlow<UiState> = _createUserFlow

    /**
     * The defaults are day 1, month 0 and year 2000, which dateToString renders as 01/01/2000.
     */
    var day = savedStateHandle.get<Int>(DATE_DAY_KEY) ?: 1
        set(value) {
            field = value
            savedStateHandle.set(DATE_DAY_KEY, value)
        }
    var month = savedStateHandle.get<Int>(DATE_MONTH_KEY) ?: 0
        set(value) {
            field = value
            savedStateHandle.set(DATE_MONTH_KEY, value)
        }
    var year = savedStateHandle.get<Int>(DATE_YEAR_KEY) ?: 2000
        set(value) {
            field = value
            savedStateHandle.set(DATE_YEAR_KEY, value)
        }
    /**
     * The setter is the default one and changes only the field; the value is written to the saved
     * state each time the getter runs, so an assigned value is persisted only once it has been
     * read. name, password and gender work the same way.
     */
    var email = savedStateHandle.get<String?>(EMAIL_KEY)
        get() {
            savedStateHandle.set(EMAIL_KEY, field)
            return field
        }
    var name = savedStateHandle.get<String?>(NAME_KEY)
        get() {
            savedStateHandle.set(NAME_KEY, field)
            return field
        }
    var password = savedStateHandle.get<String?>(PASSWORD_KEY)
        get() {
            savedStateHandle.set(PASSWORD_KEY, field)
            return field
        }
    var gender = savedStateHandle.get<String?>(GENDER_KEY)
        get() {
            savedStateHandle.set(GENDER_KEY, field)
            return field
        }

    /**
     * Runs only on the first read of createUser; later reads return the same LiveData, so at most
     * one request is sent per view model. If any of the four strings is null or blank, the result
     * becomes an ErrorResult with code 600 and nothing is sent. The checks call the getters, which
     * also write the strings to the saved state.
     */
    private val createUserState: Lazy<MutableLiveData<UiState>> =
        lazy {
            val result = MutableLiveData<UiState>(PurchaseLoading())
            if (email.isNullOrBlank() ||
                password.isNullOrBlank() ||
                gender.isNullOrBlank() ||
                name.isNullOrBlank()
            ) {
                result.value = ErrorResult(CreateUserResponse(errorCode = 600, errorMsg = "internal"))
            } else {
                viewModelScope.launch {
                    // Each value was checked above to be neither null nor blank before the !! is
                    // applied; the date goes in as MM/dd/yyyy text.
                    repository.execute(dateToString(day, month, year), email!!, password!!, name!!, gender!!)
                        .collect {
                            _createUserFlow.value = it
                            result.value = it
                        }
                }
            }
            result
        }

    val createUser: MutableLiveData<UiState>
        get() = createUserState.value

    /**
     * Locale.ENGLISH keeps ASCII digits whatever the device locale; for example, day 9, month 11
     * and year 1995 give 12/09/1995.
     */
    fun dateToString(day: Int, month: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(calendar.time)
    }

    /**
     * The sign-up step shown, restored from the saved state under EmailSignUpViewModelActualFragment
     * and written back on every change.
     */
    private val step: MutableLiveData<SignUpStep> by lazy {
        // Starts at FIRST_FRAGMENT when nothing is saved; the lazy delegate creates the LiveData
        // on the first currentStep call.
        savedStateHandle.getLiveData(STEP_KEY, SignUpStep.FIRST_FRAGMENT)
    }

    fun currentStep(): MutableLiveData<SignUpStep> = step

    /**
     * Creates the user from the form; createUserView goes to PurchaseReady, then to the call's
     * result. language is the user's ISO 639-2 code.
     */
    fun submit(language: String) {
        viewModelScope.launch { emailSignUpSubmit(language) }
    }
}
