package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.AndroidSubscribeDataSource
import app.result.PurchaseLoading

/**
 * The state starts as PurchaseLoading before any purchase work has run.
 */
class PremiumViewModel(
    val savedStateHandle: SavedStateHandle,
    private val subsRepository: AndroidSubscribeDataSource
) : ViewModel() {

    private val mutableState = MutableLiveData(PurchaseLoading())
    val state: LiveData<PurchaseLoading> = mutableState

    /**
     * Null when the opening screen passed no source.
     */
    var openedFrom: String? = savedStateHandle.get<String?>(TAG_OPENED_FROM)

    companion object {
        const val TAG_OPENED_FROM = "PremiumViewModelOpenedFrom"
    }
}
