package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.DeleteAccountRepository
import app.result.PurchaseLoading

class DeleteAccountViewModel(savedStateHandle: SavedStateHandle, deleteAccountRepository: DeleteAccountRepository) :
    ViewModel() {

    private val repository: DeleteAccountRepository = deleteAccountRepository

    /**
     * state and stateView refer to the same MutableLiveData instance.
     */
    private val state = MutableLiveData(PurchaseLoading<Boolean>())
    val stateView = state
}
