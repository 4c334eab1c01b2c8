/*
 * Serves the premium screen, with kind choosing the stream it handles. Kind 0 receives a
 * product-ID map and shows the monthly price. Kind 1 receives a purchase list and starts the
 * subscription with the first purchase's token. Any other kind receives a UiState and refreshes
 * the view, with a toast and an analytics event on success or error. Every branch returns early
 * while the profile manager is fetching. Success and error results reset the view model's state
 * LiveData through LiveDataUtils after the view update.
 */
package app.ui2

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.api.responses.AndroidSubscribeResponse
import com.sylalor.social.app.valrolix.fragments.PremiumFragment
import app.callbacks2.LiveDataUtils
import app.result.ErrorResult
import app.result.PurchaseLoading
import app.result.PurchaseReady
import app.result.SuccessResult
import app.result.UiState

/**
 * kind must match the stream this observer is attached to, because each branch casts value to that
 * stream's type.
 */
class PremiumObserver(val fragment: PremiumFragment, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val productIdToProductDetailsMap = value as Map<String, ProductDetails>
                // While fetching, the price text keeps whatever it showed before.
                if (fragment.profileManager.fetching) {
                    return
                }

                // Only the first offer of the "muzmeet_premium_monthly_1" product is read; a
                // missing product or a null offer list leads to the not-available text.
                val offerDetails =
                    productIdToProductDetailsMap["muzmeet_premium_monthly_1"]?.subscriptionOfferDetails
                if (offerDetails?.get(0) != null) {
                    // The first pricing phase's formatted price fills price_per_month; with no
                    // phases the not-available text is shown instead.
                    val proTwElements = offerDetails[0].pricingPhases.pricingPhaseList
                    if (proTwElements.size > 0) {
                        val price = proTwElements[0].formattedPrice
                        fragment.binding!!.premiumPriceTextView.text = fragment.getString(
                            R.string.price_per_month,
                            price
                        )
                    } else {
                        fragment.binding!!.premiumPriceTextView.text = fragment.getString(R.string.price_not_available)
                    }
                } else {
                    fragment.binding!!.premiumPriceTextView.text = fragment.getString(R.string.price_not_available)
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val purchases = value as List<Purchase>
                if (fragment.profileManager.fetching) {
                    return
                }

                // An empty list returns without starting a purchase, and purchases after the first
                // are ignored.
                val purchase =
                    purchases.firstOrNull()
                        ?: return

                fragment.viewModel.startPurchase(
                    "muzmeet_premium_monthly_1",
                    purchase.purchaseToken
                )
            }
            else -> {
                val viewState = value as UiState
                if (fragment.profileManager.fetching) {
                    return
                }

                // Loading and ready states only refresh the view; UiState subtypes not listed here
                // are ignored.
                when (viewState) {
                    is PurchaseLoading, is PurchaseReady -> fragment.updateViewState()
                    is SuccessResult -> {

                        // The event is logged only when openedFrom is set, and it carries that
                        // value as opened_from.
                        fragment.viewModel.openedFrom?.let {
                            fragment.logEventWithParams(
                                "purchase_premium_succ",
                                mapOf("opened_from" to it)
                            )
                        }

                        // Only an AndroidSubscribeResponse payload shows the success toast, sets
                        // RESULT_OK on the activity and marks the profile as liked; other success
                        // data only refreshes the view.
                        if (viewState.data is AndroidSubscribeResponse) {
                            val toast = Toast.makeText(
                                fragment.context,
                                R.string.subscription_successfully_msg,
                                Toast.LENGTH_LONG
                            )
                            toast.show()
                            fragment.activity?.setResult(Activity.RESULT_OK)

                            fragment.profileManager.profile?.isLiked = true
                        }

                        fragment.updateViewState()
                        // The reset happens after updateViewState, so the view is refreshed while
                        // the success state is still current.
                        LiveDataUtils.reset(fragment.viewModel.stateLiveData)
                    }
                    is ErrorResult -> {

                        fragment.viewModel.openedFrom?.let {
                            fragment.logEventWithParams(
                                "purchase_premium_err",
                                mapOf("opened_from" to it)
                            )
                        }

                        val toast = Toast.makeText(
                            fragment.context,
                            R.string.error_general,
                            Toast.LENGTH_LONG
                        )
                        toast.show()

                        // Errors follow the same order as success: log, toast, refresh the view,
                        // then reset the state.
                        fragment.updateViewState()
                        LiveDataUtils.reset(fragment.viewModel.stateLiveData)
                    }
                }
            }
        }
    }
}
