/*
 * Holds the birthday being edited as day, month and year in the SavedStateHandle and saves it
 * through EditBirthdayPropertyJob, which receives the view model itself. dateView is the same
 * LiveData object as dateState, and dateToString turns the three numbers into MM/dd/yyyy text.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import app.account.ReorderPhotosUseCase
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.EditBirthdayPropertyJob
import kotlinx.coroutines.launch

class EditUserBirthdayPropertyViewModel(
    private val savedStateHandle: SavedStateHandle,
    val repository: ReorderPhotosUseCase,
) : ViewModel() {

    private companion object {
        const val DATE_DAY_KEY = "BirthdayPropertyViewModel" + "DATEDAY"
        const val DATE_MONTH_KEY = "BirthdayPropertyViewModel" + "DATEMONTH"
        const val DATE_YEAR_KEY = "BirthdayPropertyViewModel" + "DATEYEAR"
    }

    val dateState = MutableLiveData<UiState>(PurchaseLoading())
    val dateView = dateState

    /**
     * dateToString passes month straight to Calendar, so 0 means January; the defaults are day 0,
     * month 0 and year 2000.
     */
    var day = savedStateHandle.get<Int>(DATE_DAY_KEY) ?: 0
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
     * Calendar.set replaces only the date and keeps the current time of day; for example, day 5,
     * month 2 and year 1990 give 03/05/1990. Calendar is lenient by default, so the default day 0
     * of month 0 in 2000 rolls back to 12/31/1999.
     */
    fun dateToString(day: Int, month: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return SimpleDateFormat("MM/dd/yyyy").format(calendar.time)
    }

    /**
     * Saves day, month and year as the birthday; dateState goes to PurchaseReady, then to the
     * call's result.
     */
    fun saveBirthday() {
        viewModelScope.launch { EditBirthdayPropertyJob(this@EditUserBirthdayPropertyViewModel)() }
    }
}
