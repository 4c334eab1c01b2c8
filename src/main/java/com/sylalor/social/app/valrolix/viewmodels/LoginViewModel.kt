/*
 * Holds the login screen's Facebook login state: a StateFlow that starts at PurchaseLoading, and
 * the access token restored from the SavedStateHandle.
 */
package com.sylalor.social.app.valrolix.viewmodels

import app.data.LoginDataSource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.result.PurchaseLoading
import app.result.UiState

class LoginViewModel(
    savedStateHandle: SavedStateHandle,
    val facebookRepository: LoginDataSource
) : ViewModel() {

    companion object {
        private const val LoginViewModel_FACEBOOK_ACCESS_TOKEN = "LoginViewModelFACEBOOK_ACCESS_TOKEN"
    }

    /**
     * This is the mutable source. facebookLoginFlowExposed is the same flow typed read-only, so
     * its collectors see every value set here.
     */
    val _facebookLoginFlow = MutableStateFlow<UiState>(PurchaseLoading())
    val facebookLoginFlowExposed: StateFlow<UiState> = _facebookLoginFlow

    var facebookAccessToken: String? = savedStateHandle[LoginViewModel_FACEBOOK_ACCESS_TOKEN]
}
