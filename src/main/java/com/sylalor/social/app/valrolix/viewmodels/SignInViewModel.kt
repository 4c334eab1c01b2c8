package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.SignInRepository
import kotlinx.coroutines.launch
import app.result.PurchaseLoading

class SignInViewModel(
    val savedStateHandle: SavedStateHandle, private val signInRepository: SignInRepository
) : ViewModel() {

    private val mutableState = MutableLiveData(PurchaseLoading())
    val state: LiveData<PurchaseLoading> = mutableState

    var email: String? = savedStateHandle[TAG_EMAIL]
    var password: String? = savedStateHandle[TAG_PASSWORD]

    override fun onCleared() {
    }

    /**
     * Sends email and password as they are at call time, and either may be null. Each call starts
     * a new coroutine. The state takes whichever result finishes last.
     */
    fun signIn() {
        viewModelScope.launch {
            mutableState.value = signInRepository.signIn(email, password)
        }
    }

    companion object {
        const val TAG_EMAIL = "SignInViewModelEMAIL"
        const val TAG_PASSWORD = "SignInViewModelPASSWORD"
    }
}
