/*
 * Keeps the answers of the Facebook sign-up permissions screen in a SavedStateHandle so they
 * outlive process death: which fields were granted, the chosen birth date, email, name, gender and
 * access token. Each property starts from the handle, and its setter writes the new value straight
 * back, so the screen can set fields in any order. dateToString turns the stored day, month and
 * year into the text the screen shows. submitFacebookPermissions starts the submission on
 * viewModelScope, and its progress and result arrive through permissionsState.
 */
package com.sylalor.social.app.valrolix.viewmodels

import app.data.FacebookLoginDataSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.facebookPermissionsSubmit
import kotlinx.coroutines.launch

class FacebookLoginPermissionsInfoViewModel(
    private val savedStateHandle: SavedStateHandle,
    val repository: FacebookLoginDataSource
) : ViewModel() {
    companion object {
        private const val TAG = "FbLoginPIViewModel"

        /**
         * Every key carries the TAG prefix, so this one is FbLoginPIViewModelGRANTED_EMAIL.
         */
        private const val GRANTED_EMAIL = "${TAG}GRANTED_EMAIL"
        private const val GRANTED_GENDER = "${TAG}GRANTED_GENDER"
        private const val GRANTED_BIRTHDAY = "${TAG}GRANTED_BIRTHDAY"

        private const val DATEDAY = "${TAG}DATEDAY"
        private const val DATEMONTH = "${TAG}DATEMONTH"
        private const val DATEYEAR = "${TAG}DATEYEAR"

        private const val EMAIL = "${TAG}EMAIL"
        private const val NAME = "${TAG}NAME"
        private const val GENDER = "${TAG}GENDER"
        private const val FACEBOOK_ACCESS_TOKEN = "${TAG}FBACCESS_TOKEN"
    }

    /**
     * Starts in PurchaseLoading before any submission. permissionsStateFlow is this same object
     * typed as read-only LiveData, so observers of it cannot set values through that reference.
     */
    val permissionsState = MutableLiveData<UiState>(PurchaseLoading())

    val permissionsStateFlow: LiveData<UiState> = permissionsState

    /**
     * The handle has no entry until a setter runs, so each granted flag is null, true or false.
     */
    var grantedEmail: Boolean? = savedStateHandle[GRANTED_EMAIL]
        set(value) { field = value; savedStateHandle[GRANTED_EMAIL] = value }
    var grantedGender: Boolean? = savedStateHandle[GRANTED_GENDER]
        set(value) { field = value; savedStateHandle[GRANTED_GENDER] = value }
    var grantedBirthday: Boolean? = savedStateHandle[GRANTED_BIRTHDAY]
        set(value) { field = value; savedStateHandle[GRANTED_BIRTHDAY] = value }

    var dateDay: Int = savedStateHandle[DATEDAY] ?: 1 // default day
        set(value) { field = value; savedStateHandle[DATEDAY] = value }
    /**
     * The month is zero-based, as Calendar expects, so the defaults 1, 0 and 2000 mean 1 January
     * 2000.
     */
    var dateMonth: Int = savedStateHandle[DATEMONTH] ?: 0 // default month
        set(value) { field = value; savedStateHandle[DATEMONTH] = value }
    var dateYear: Int = savedStateHandle[DATEYEAR] ?: 2000 // default year
        set(value) { field = value; savedStateHandle[DATEYEAR] = value }

    var email: String? = savedStateHandle[EMAIL]
        set(value) { field = value; savedStateHandle[EMAIL] = value }
    var name: String? = savedStateHandle[NAME]
        set(value) { field = value; savedStateHandle[NAME] = value }
    var gender: String? = savedStateHandle[GENDER]
        set(value) { field = value; savedStateHandle[GENDER] = value }
    var facebookAccessToken: String? = savedStateHandle[FACEBOOK_ACCESS_TOKEN]
        set(value) { field = value; savedStateHandle[FACEBOOK_ACCESS_TOKEN] = value }

    // Formats the given date as MM/dd/yyyy
    fun dateToString(day: Int, month: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        // Only the year, month and day are set, so the time of day stays at now, which the pattern
        // ignores. Calendar is lenient by default, so out-of-range values roll over: day 31 of
        // month 1 in 2000 becomes 03/02/2000.
        calendar.set(year, month, day)
        // Locale.ENGLISH keeps ASCII digits whatever the device locale. For example, (5, 0, 2000)
        // gives 01/05/2000.
        return SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(calendar.time)
    }

    /**
     * Completes the Facebook sign-up with what the user typed in; permissionsState goes to
     * PurchaseReady, then to the call's result. language is the user's ISO 639-2 code.
     */
    fun submitFacebookPermissions(language: String) {
        viewModelScope.launch { facebookPermissionsSubmit(language) }
    }
}
