package com.sylalor.social.app.valrolix.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.internal.common.d_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.prefs.AppPreferences

/**
 * Only one instance exists per process, through getInstance.
 */
class BillingClientLifecycle private constructor(
    private val application: Application,
    private val prefs: AppPreferences,
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener {

    private lateinit var billingClient : BillingClient

    private var firebaseAnalytics: FirebaseAnalytics? = null

    val purchasesLiveData = MutableLiveData<List<Purchase>>()
    val productDetailsLiveData = MutableLiveData<Map<String, ProductDetails>>()

    private fun queryProductDetails() {
        Logger.log()

        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("muzmeet_premium_monthly_1")
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()

        // Only a successful answer publishes the details, keyed by product id; other codes leave
        // the last ones.
        billingClient.queryProductDetailsAsync(params, d_2(this, 8))
    }

    override fun onCreate(owner: LifecycleOwner) {
        Logger.log()

        firebaseAnalytics = Firebase.analytics

        val applicationContext: Context? = application.applicationContext
        if (applicationContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // billingClient is lateinit. Calling isReady on it, as in onDestroy, before this line has
        // run throws UninitializedPropertyAccessException.
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        if (!billingClient.isReady) {
            Logger.log()
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage: String = billingResult.debugMessage
        Logger.log()
        // Product details and existing purchases are queried only when the response code is 0.
        // Other codes are only logged.
        if (responseCode == 0) {
            queryProductDetails()

            // Query the existing subscription purchases; results arrive in onQueryPurchasesResponse
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                this,
            )
        }
    }

    /**
     * The connection dropped; the purchases published so far stay, and the next onCreate of an
     * observing screen connects again.
     */
    override fun onBillingServiceDisconnected() {
        Logger.log()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage: String = billingResult.debugMessage
        Logger.log()
        when (responseCode) {
            0 -> {
                // A null list is passed on as null, and processPurchases then skips it entirely.
                if (list == null) {
                    Logger.log()
                    processPurchases(null)

                } else {
                    processPurchases(list)
                }
            }
            1 -> {
                Logger.log()
                // Handle an error caused by a user cancelling the purchase flow.
            }
            5 -> {
                Logger.log()
            }
            7 -> {
                Logger.log()
            }
        }
    }

    private fun processPurchases(purchases: List<Purchase>?) {
        purchases?.size
        Logger.log()
        // An empty but non-null list is still posted, which replaces any earlier purchases.
        purchases?.let { list ->
            purchasesLiveData.postValue(list)
            for (purchase in list) {
                // The value is not used.
                purchase.isAcknowledged
            }
            Logger.log()
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        processPurchases(purchasesList)
    }

    /**
     * Opens the store's purchase screen for params (PremiumClickListener's buy button). Every tap
     * logs one event: a client that is not connected logs "inapp_not_ready_bug" and connects
     * again, a connected one "inapp_google_bug". The store's answer arrives in onPurchasesUpdated;
     * without a store the result is an error code and nothing is bought.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            firebaseAnalytics?.let { analytics ->
                val parameters = ParametersBuilder()
                parameters.param("user_id", prefs.userId)
                analytics.logEvent("inapp_not_ready_bug", parameters.bundle)
            }
            Logger.log()
            billingClient.startConnection(this)
        } else {
            firebaseAnalytics?.let { analytics ->
                val parameters = ParametersBuilder()
                parameters.param("user_id", prefs.userId)
                analytics.logEvent("inapp_google_bug", parameters.bundle)
            }
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        Logger.log(billingResult.debugMessage)
        return billingResult.responseCode
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.log()
        if (billingClient.isReady) {
            Logger.log()
            // End the billing service connection
            billingClient.endConnection()
        }
    }

    companion object {
        @Volatile
        private var instance: BillingClientLifecycle? = null

        /**
         * Double-checked locking on the volatile instance. The first caller's app and prefs are
         * kept, and later arguments are ignored.
         */
        fun getInstance(
            app: Application,
            prefs: AppPreferences,
        ): BillingClientLifecycle =
            instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(app, prefs).also { instance = it }
            }
    }
}
