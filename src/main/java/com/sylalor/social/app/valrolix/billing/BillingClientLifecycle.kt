package com.sylalor.social.app.valrolix.billing

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.u0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.g_2
import androidx.lifecycle.w_2
import app.logging.Logger
import billingevents.BillingEvents
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d0_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e0_2
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.r_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.x_2
import com.android.billingclient.api.y_2
import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.gms.internal.play_billing.zzb
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.prefs.AppPreferences
import util.ListFactory
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutorService

/**
 * Only one instance exists per process, through getInstance.
 */
class BillingClientLifecycle private constructor(
    private val application: Application,
    private val prefs: AppPreferences,
) : g_2 , p_2, d_2, o_2 {

    private lateinit var billingClient : c_2

    private var firebaseAnalytics: FirebaseAnalytics? = null

    private val purchasesLiveData = g0_2<List<Purchase>>()
    private val productDetailsLiveData = g0_2<List<r_2>>()

    private fun queryProductDetails() {
        Logger.log()

        val product = q_2()
        product.a = "muzmeet_premium_monthly_1"
        product.b = "subs"
        val productList: List<r_2> = ListFactory.singletonList(r_2(product))
        val paramsBuilder = u0_2()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (item in productList) {
            // "play_pass_subs" items are left out of the type check, so they may be mixed with one
            // other product type.
            if ("play_pass_subs" != item.b) {
                productTypes.add(item.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        paramsBuilder.b = zzaf.zzj(productList)
        val params = s_2(paramsBuilder)

        val client = billingClient
        val listener = com.google.firebase.crashlytics.internal.common.d_2(this, 8)
        if (!client.a()) {
            val result = y_2.h
            client.f.logFailure(BillingEvents.failureEvent(2, 7, result))
            listener.c(result, ArrayList())
        } else if (!client.p) {
            zzb.zzk("BillingClient", "Querying product details is not supported.")
            val result = y_2.m
            client.f.logFailure(BillingEvents.failureEvent(20, 7, result))
            listener.c(result, ArrayList())
        } else if (client.f(e0_2(client, params, listener), 30000L, f0_2(client, listener), client.c()) == null) {
            // The request could not be scheduled
            val result = if (client.a != 0 && client.a != 3) y_2.f else y_2.h
            client.f.logFailure(BillingEvents.failureEvent(25, 7, result))
            listener.c(result, ArrayList())
        }
    }

    override fun b(owner: w_2) {
        Logger.log()

        firebaseAnalytics = Firebase.analytics

        val applicationContext: Context? = application.applicationContext
        if (applicationContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // billingClient is lateinit. Calling a() on it, as in onDestroy, before this line has run
        // throws UninitializedPropertyAccessException.
        billingClient = c_2(applicationContext, this)
        if (!billingClient.a()) {
            Logger.log()
            billingClient.b(this)
        }
    }

    override fun a(billingResult: h_2) {
        val responseCode = billingResult.a
        val debugMessage: String = billingResult.b
        Logger.log()
        // Product details and existing purchases are queried only when the response code is 0.
        // Other codes are only logged.
        if (responseCode == 0) {
            queryProductDetails()

            // The product query has already been started at this point, so this check only logs
            // the state.
            if (!billingClient.a()) {
                Logger.log()
            }
            Logger.log()
            // Query the existing subscription purchases; results arrive in d()
            val client = billingClient
            if (!client.a()) {
                val result = y_2.h
                client.f.logFailure(BillingEvents.failureEvent(2, 9, result))
                d(result, zzaf.zzk())
            } else if (TextUtils.isEmpty("subs")) {
                zzb.zzk("BillingClient", "Please provide a valid product type.")
                val result = y_2.d
                client.f.logFailure(BillingEvents.failureEvent(50, 9, result))
                d(result, zzaf.zzk())
            } else if (client.f(com.airbnb.lottie.h_2(client, "subs", this), 30000L, d0_2(client, this), client.c()) == null) {
                val result = if (client.a != 0 && client.a != 3) y_2.f else y_2.h
                client.f.logFailure(BillingEvents.failureEvent(25, 9, result))
                d(result, zzaf.zzk())
            }
        }
    }

    override fun c(billingResult: h_2, list: List<Purchase>?) {
        val responseCode = billingResult.a
        val debugMessage: String = billingResult.b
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
            purchasesLiveData.k(list)
            for (purchase in list) {
                // The value is not used. It defaults to true when "acknowledged" is absent.
                purchase.c.optBoolean("acknowledged", true)
            }
            Logger.log()
        }
    }

    override fun d(billingResult: h_2, purchasesList: List<Purchase>) {
        processPurchases(purchasesList)
    }

    override fun onDestroy(owner: w_2) {
        Logger.log()
        if (billingClient.a() ) {
            Logger.log()
            // End the billing service connection
            val client = billingClient
            client.f.logApiCall(BillingEvents.apiCallEvent(12))
            try {
                if (client.d != null) {
                    client.d.J()
                }
                if (client.h != null) {
                    val connection: x_2 = client.h
                    // Both flags change together under connection.a, so no reader sees one without
                    // the other.
                    synchronized(connection.a) {
                        connection.c = null
                        connection.b = true
                    }
                }
                // Unbinding needs both h and g. h is cleared afterwards, so a repeated call does
                // not unbind again.
                if (client.h != null && client.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.")
                    client.e.unbindService(client.h)
                    client.h = null
                }
                client.g = null
                val executor: ExecutorService? = client.t
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones. Clearing t keeps
                    // it from being reused.
                    executor.shutdownNow()
                    client.t = null
                }
            } catch (e: Exception) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e)
            } finally {
                // This runs even when teardown throws, so later scheduling failures use the 0-or-3
                // branch and report y_2.h.
                client.a = 3
            }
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
