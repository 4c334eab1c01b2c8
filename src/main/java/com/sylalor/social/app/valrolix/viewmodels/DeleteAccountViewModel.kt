/*
 * Starts account deletion in viewModelScope through a job that receives the view model; stateView
 * is the same LiveData object as state, so observers of either see the same updates.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.AccountDataSource
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.DeleteAccountJob
import kotlinx.coroutines.launch

class DeleteAccountViewModel(savedStateHandle: SavedStateHandle, deleteAccountRepository: AccountDataSource) :
    ViewModel() {

    val repository: AccountDataSource = deleteAccountRepository

    val state = MutableLiveData<UiState>(PurchaseLoading())
    val stateView = state

    /**
     * Deletes the user's account; state goes to PurchaseReady, then to the call's result.
     */
    fun deleteAccount() {
        // The qualified this@DeleteAccountViewModel is needed because a plain this inside launch
        // is the coroutine scope.
        viewModelScope.launch { DeleteAccountJob(this@DeleteAccountViewModel)() }
    }
}
