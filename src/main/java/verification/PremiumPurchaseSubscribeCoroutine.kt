package verification

import app.account.subscribeLauncher
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/**
 * Reports a subscription bought in the store to the server for a user who is not premium yet:
 * the purchase's product is the subscription id, its token proves the purchase.
 */
class PremiumPurchaseSubscribeCoroutine(
    private val activity: BaseVerificationActivity,
    private val purchase: Purchase,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A purchase without a product has nothing to subscribe to.
        val productId = purchase.products.firstOrNull() ?: return
        subscribeLauncher(activity.subscribeUseCase, productId, purchase.purchaseToken)
    }
}
