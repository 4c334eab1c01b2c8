package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.SignInDataSource
import app.valrolix.coroutines.submitSignInCoroutine
import kotlinx.coroutines.launch
import app.result.PurchaseLoading
import app.result.UiState

class SignInViewModel(
    val savedStateHandle: SavedStateHandle, val signInRepository: SignInDataSource
) : ViewModel() {

    val signInState = MutableLiveData<UiState>(PurchaseLoading())
    val state: LiveData<UiState> = signInState

    var email: String? = savedStateHandle[TAG_EMAIL]
    var password: String? = savedStateHandle[TAG_PASSWORD]

    override fun onCleared() {
    }

    /**
     * Sends email and password as they are at call time; while either is null nothing is sent. Each call starts
     * a new coroutine. The state takes whichever result finishes last.
     */
    fun signIn() {
        viewModelScope.launch {
            submitSignInCoroutine()
        }
    }

    companion object {
        const val TAG_EMAIL = "SignInViewModelEMAIL"
        const val TAG_PASSWORD = "SignInViewModelPASSWORD"
    }
}
