package com.sylalor.social.app.valrolix.premium

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.flurry.android.FlurryAgent
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.MyCustomApplication
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.activities.PremiumActivity
import com.sylalor.social.app.valrolix.api.postbodies.AdminGrantFreePremiumBody
import com.sylalor.social.app.valrolix.billing.BillingClientLifecycle
import com.sylalor.social.app.valrolix.fragments.PremiumFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /** The offer from the profile tab's premium section, the own profile loaded. */
    private fun premiumScreen(user: TestUser = AppDriver.newUser()): Pair<FragmentActivity, PremiumFragment> {
        val premium = Nav.fromProfileTab(user, R.id.premium_button, complete = true) as PremiumActivity
        val fragment = premium.supportFragmentManager.findFragmentById(R.id.fragment_container) as PremiumFragment
        AppDriver.waitFor("own profile") { fragment.profileManager.profile != null }
        return premium to fragment
    }

    /** The billing connection lives on in a static: the next test's must not see this one's purchases. */
    @After
    fun forgetBilling() = BillingClientLifecycle::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    private fun shows(activity: FragmentActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * No store here; the offer's button meets no product, a purchase the backend refuses leaves the
     * offer, and the back arrow closes it.
     */
    @Test
    fun buyPremiumStaysUnpaid() {
        val (premium, fragment) = premiumScreen()
        assertTrue(shows(premium, R.id.normal_loading_root) && !shows(premium, R.id.is_premium_root))
        AppDriver.click(premium, R.id.premium_button)
        assertEquals(premium.getString(R.string.error_general), ShadowToast.getTextOfLatestToast())
        val events = FlurryAgent.getLoggedEvents().takeLast(2)
        assertEquals(listOf("opened_premium_screen", "purchase_premium_clicked"), events.map { it.name })
        assertTrue(events.all { it.params["opened_from"] == "profile" })

        // The store hands over a purchase (test code in the store's place): the app registers its token, the backend refuses it.
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"muzmeet_premium_monthly_1","purchaseToken":"tok-1","purchaseState":1}""", "sig")
        (premium.application as MyCustomApplication).billingClientLifecycle
            .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        AppDriver.waitFor("android_subscribe refused") { FlurryAgent.getLoggedEvents().last().name == "purchase_premium_err" }
        assertEquals(premium.getString(R.string.error_general), ShadowToast.getTextOfLatestToast())
        assertTrue(shows(premium, R.id.normal_loading_root) && !shows(premium, R.id.is_premium_root))
        assertFalse(fragment.profileManager.isVerified())
        AppDriver.click(premium, R.id.back_button)
        assertTrue(premium.isFinishing)
    }

    /** Support grants premium; its push turns the open premium screen to the activated state. */
    @Test
    fun freePremiumPush() {
        val me = AppDriver.newUser()
        val (premium, fragment) = premiumScreen(me)
        val admin = AppDriver.newUser("Support")
        AppDriver.server.setAdmin(admin.id)
        assertTrue(runBlocking { AppDriver.api.adminGrantFreePremium(AdminGrantFreePremiumBody(me.id), admin.token) }.premiumSuccessful)
        Device.deliver(AppDriver.server.data.pushes.last { it.userId == me.id })
        assertTrue(fragment.profileManager.isVerified())
        assertTrue(shows(premium, R.id.is_premium_root) && !shows(premium, R.id.normal_loading_root))
    }
}
