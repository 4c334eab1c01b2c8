/*
 * Walks first-run discovery. A refused location permission leaves the allow-location screen in
 * place, and a granted one lets the home screen fetch nearby cards. A woman and a man are placed
 * at the test's spot, and the device's GPS fix is set there before launch. After permission is
 * granted, the test checks the top card's layout, the stored latitude, which users are in the card
 * list, and that the like tutorial shows.
 */
package com.sylalor.social.app.valrolix.discovery

import app.callbacks.LocationPermissionHelper
import app.prefs.AppPreferences
import app.ui2.AllowLocationFragment
import androidx.fragment.app.FragmentActivity
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SwipeTest {
    @Before
    fun freshProcess() = Discovery.freshProcess()

    /**
     * Refused, the permission leaves the allow-location screen; granted, the device's fix is
     * stored and the cards of the other gender come from get_swipes_v2.
     */
    @Test
    fun allowLocationThenBrowseNearbyCards() {
        val me = AppDriver.newUser()
        val (lat, lon) = Discovery.spot()
        val her = AppDriver.newUser("Noor", "f").also { Discovery.place(it, lat, lon) }
        val him = AppDriver.newUser("Omar", "m").also { Discovery.place(it, lat, lon) }
        Discovery.signIn(me)
        Discovery.deviceAt(lat, lon)
        val main = Discovery.start(AppDriver.launcher())
        val home = main.get() as FragmentActivity
        // allowLocation still requires ACCESS_FINE_LOCATION to have been requested, even when
        // grant is false.
        Discovery.allowLocation(main, grant = false)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragment_container) is AllowLocationFragment)

        Discovery.allowLocation(main)
        Discovery.cards(main, "Noor")
        val card = Discovery.topCard(home)
        // A width above zero shows that the name and age views were actually laid out.
        assertTrue(listOf(R.id.text_name, R.id.text_age).all { card.findViewById<android.view.View>(it).width > 0 })
        assertEquals(lat, AppPreferences(home).getLocationLat(), 1e-9)
        val shown = LocationPermissionHelper.swipeUsers.map { it.userId }
        // signIn stores the gender "m" by default, and only the woman appears in the card list.
        assertTrue(her.id in shown && him.id !in shown)
        assertTrue(AppDriver.dialog(home, "tutorial_like_dialog") != null)
    }
}
