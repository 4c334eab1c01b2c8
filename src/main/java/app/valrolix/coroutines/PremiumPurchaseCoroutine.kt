/*
 * Sets stateLiveData to PurchaseReady, invokes an AndroidSubscribeCall built from the two strings
 * and the subscription repository on its IO dispatcher, and publishes the result.
 */
package app.valrolix.coroutines

import app.account.AndroidSubscribeCall
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.PremiumViewModel
import kotlinx.coroutines.withContext

suspend fun premiumPurchase(premiumViewModel: PremiumViewModel, value: String, otherValue: String) {
        premiumViewModel.stateLiveData.value = PurchaseReady()
        val repository = premiumViewModel.subsRepository
        val result = withContext(repository.ioDispatcher) { AndroidSubscribeCall(value, otherValue, repository)() }
        premiumViewModel.stateLiveData.value = result
    }
