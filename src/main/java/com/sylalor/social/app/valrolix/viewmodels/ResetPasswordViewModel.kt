/*
 * Asks for a password reset. reset launches ResetPasswordCoroutine with this view model and the
 * email, and the coroutine reports through mutableState, which starts at PurchaseLoading.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.ResetPasswordDataSource
import androidx.lifecycle.viewModelScope
import app.result.PurchaseLoading
import app.valrolix.coroutines.ResetPasswordCoroutine
import kotlinx.coroutines.launch
import app.result.UiState

class ResetPasswordViewModel(
    val savedStateHandle: SavedStateHandle, val repository: ResetPasswordDataSource
) : ViewModel() {
    val mutableState = MutableLiveData<UiState>(PurchaseLoading())
    val state: LiveData<UiState> = mutableState

    /**
     * Read once from the handle; null when no email was passed in.
     */
    val userEmail = savedStateHandle.get<String?>(TAG_USER_EMAIL)

    /** Asks for a password reset mail to the email; state shows the call, then its result. */
    fun reset(email: String) {
        // The coroutine object itself is the launch block, so each call starts a separate request.
        viewModelScope.launch(block = ResetPasswordCoroutine(this, email))
    }

    override fun onCleared() {

    }

    companion object {
        const val TAG_USER_EMAIL = "EmailSignUpViewModelUserEmail"
    }
}
