/*
 * Holds the premium screen's purchase state. startPurchase hands the product id and token to a
 * coroutine helper, which updates stateLiveData. openedFrom is read from the saved state once.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.AndroidSubscribeDataSource
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.premiumPurchase
import kotlinx.coroutines.launch

class PremiumViewModel(
    val savedStateHandle: SavedStateHandle,
    val subsRepository: AndroidSubscribeDataSource
) : ViewModel() {

    val stateLiveData = MutableLiveData<UiState>(PurchaseLoading())
    val state: LiveData<UiState> = stateLiveData

    var openedFrom: String? = savedStateHandle.get<String?>(TAG_OPENED_FROM)

    companion object {
        const val TAG_OPENED_FROM = "PremiumViewModelOpenedFrom"
    }

    /**
     * Reports a purchase of productId to the backend; state goes to PurchaseReady, then to the
     * call's result.
     */
    fun startPurchase(productId: String, purchaseToken: String) {
        // The helper takes the token before the product id, the reverse of this method's parameter
        // order.
        viewModelScope.launch { premiumPurchase(this@PremiumViewModel, purchaseToken, productId) }
    }
}
