/*
 * One class serves two callback types, and target is cast to a different class for each. For
 * activity results, kind picks the fragment that gets the result and how it reacts. For a
 * product-details query, the result code picks whether to log, log an error, or publish the
 * products to live data.
 */
package com.google.firebase.crashlytics.internal.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.logging.Logger
import app.ui2.allowNotificationCoroutine
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.sylalor.social.app.valrolix.billing.BillingClientLifecycle
import com.sylalor.social.app.valrolix.fragments.AllowNotificationFragment
import com.sylalor.social.app.valrolix.fragments.SelfieExplainFragment
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import kotlinx.coroutines.launch
import ui.VerificationRetryTask

/**
 * The pairing of target and kind is checked only when the callback fires. If the target has the
 * wrong type for its kind, the cast throws ClassCastException there.
 */
class d_2(@JvmField val target: Any, @JvmField val kind: Int) : ActivityResultCallback<ActivityResult>,
    ProductDetailsResponseListener
{

    override fun onActivityResult(result: ActivityResult) {
        // Kinds 10, 12 and 14 are matched here. Any other kind falls through to the VerifyFragment
        // branch.
        when (kind) {
            10 -> {
                val allowNotificationFragment = target as AllowNotificationFragment
                allowNotificationFragment.lifecycleScope.launch { allowNotificationFragment.allowNotificationCoroutine() }
            }
            12 -> {
                (target as SelfieExplainFragment).handleActivityResult()
            }
            14 -> {
                val fragment = target as VerificationFailedFragment
                when (result.resultCode) {
                    // Only RESULT_OK launches the retry task in the fragment's lifecycle scope.
                    // Any other result code leaves the fragment untouched.
                    android.app.Activity.RESULT_OK -> {
                        fragment.lifecycleScope.launch(block = VerificationRetryTask(fragment))
                    }
                }
            }
            else -> {
                (target as VerifyFragment).handleActivityResult()
            }
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        // This callback ignores kind. Any instance registered as a product-details listener must
        // wrap a BillingClientLifecycle.
        val billingClientLifecycle = target as BillingClientLifecycle
        // Code 0 is the billing library's OK and is the only code that posts data. Codes not
        // listed here are dropped without logging.
        when (billingResult.responseCode) {
            -2, 1, 8 -> Logger.log("onProductDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            -1, 2, 3, 4, 5, 6 -> Logger.error("onProductDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            0 -> {
                val putMap = java.util.HashMap<String, ProductDetails>()
                for (product in list) {
                    // Entries are keyed by productId, so a later product with the same key
                    // replaces an earlier one.
                    putMap[product.productId] = product
                }
                // postValue hands the map to the main thread, so this works on whatever thread the
                // billing callback runs. An empty list posts an empty map.
                billingClientLifecycle.productDetailsLiveData.postValue(putMap)
            }
            7 -> Logger.log("onProductDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            else -> {}
        }
    }
}
