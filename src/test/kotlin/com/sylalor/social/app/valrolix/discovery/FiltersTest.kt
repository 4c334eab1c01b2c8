/*
 * Checks that the filters screen's age range and its premium-only travel location change which
 * cards the home screen loads. Each test places women at chosen coordinates through
 * Discovery.place, signs in a new user and reaches the home screen with location granted.
 * Navigation goes main → filters → travel map with Discovery.open, and back with Discovery.close,
 * so each child's result arrives before its parent resumes. Results are read from
 * LocationPermissionHelper.swipeUsers and from the filter values stored in AppPreferences.
 */
package com.sylalor.social.app.valrolix.discovery

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callbacks.LocationPermissionHelper
import app.prefs.AppPreferences
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.Screen
import com.sylalor.social.app.valrolix.activities.FiltersActivity
import com.sylalor.social.app.valrolix.activities.PremiumActivity
import com.sylalor.social.app.valrolix.activities.TravelLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * CityGeocoder replaces Geocoder here, so any point resolves to the nearest of London, Paris or
 * Istanbul; the "Paris" text checked later comes from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [CityGeocoder::class])
class FiltersTest {
    /**
     * The reset keeps card lists from other tests out of swipeUsers.
     */
    @Before
    fun freshProcess() = Discovery.freshProcess()

    /**
     * Reads the app's loaded card list, not the screen, so cards further down the stack count too.
     */
    private fun shown(id: Long) = LocationPermissionHelper.swipeUsers.any { it.userId == id }

    /** The map is dragged by [dx], [dy] pixels, as a finger does. */
    private fun drag(map: View, dx: Float, dy: Float) {
        // The single timestamp serves as both downTime and eventTime for all four events.
        val t = SystemClock.uptimeMillis()
        // f scales the offset, so the points are start, halfway, end, end; with dx = -113 the x
        // coordinates are 300, 243.5, 187, 187.
        for ((action, f) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)) {
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 300 + dx * f, 300 + dy * f, 0))
        }
    }

    /** The age range set on the filters screen is applied to get_swipes_v2 once the cards show again. */
    @Test
    fun ageRangeFiltersTheCards() {
        val me = AppDriver.newUser()
        val (lat, lon) = Discovery.spot()
        // Both women share the test's own spot; their birth dates put Ines outside and Maya inside
        // the 20–30 range set below.
        val older = AppDriver.newUser("Ines", "f", "05/14/1980").also { Discovery.place(it, lat, lon) }
        val younger = AppDriver.newUser("Maya", "f", "05/14/2002").also { Discovery.place(it, lat, lon) }
        Discovery.signIn(me)
        val main = Discovery.home(lat, lon)
        // The wait is only for Ines to show, and the next line checks that both are in the loaded
        // list.
        Discovery.cards(main, "Ines")
        assertTrue(shown(older.id) && shown(younger.id))
        Discovery.closeTutorials(main.get())
        AppDriver.click(main.get(), R.id.filters_button)
        val filters = Discovery.open(main)
        assertTrue(filters.get() is FiltersActivity)
        Screen.png(filters.get(), java.io.File("target/filters.png")) // drawn, the sliders hold the stored range
        // Setting values directly stands in for dragging the thumbs; the label below must then
        // read "20 - 30".
        filters.get().findViewById<RangeSlider>(R.id.age_seekbar)!!.values = listOf(20f, 30f)
        AppDriver.idle()
        assertEquals("20 - 30", filters.get().findViewById<android.widget.TextView>(R.id.age_range_text)!!.text.toString())
        // Closing the filters screen returns its result to main and resumes it, and the cards are
        // then fetched again.
        Discovery.close(filters, main)
        Discovery.until("filtered cards") { shown(younger.id) && !shown(older.id) }
        // The applied maximum age is kept in AppPreferences.
        assertEquals(30, AppPreferences(main.get()).filterMaxAge)
    }

    /** Premium travel mode: the map dragged from London to Paris, the place applied; the cards are Paris's. */
    @Test
    fun travelToParis() {
        val me = AppDriver.newUser()
        // Premium is granted first, because travelNeedsPremium shows that without it the chosen
        // place is not applied.
        Discovery.premium(me)
        // Zara is near London and Chloe near Paris; with the device at London, Zara's card is the
        // one awaited first.
        val londoner = AppDriver.newUser("Zara", "f").also { Discovery.place(it, 51.6, -0.3) }
        val parisian = AppDriver.newUser("Chloe", "f").also { Discovery.place(it, 48.86, 2.35) }
        Discovery.signIn(me)
        val main = Discovery.home(51.5, -0.12)
        Discovery.cards(main, "Zara")
        Discovery.closeTutorials(main.get())
        AppDriver.click(main.get(), R.id.filters_button)
        val filters = Discovery.open(main)
        filters.get().findViewById<Slider>(R.id.distance_seekbar)!!.value = 50f
        AppDriver.click(filters.get(), R.id.location_root_view)
        val travel = Discovery.open(filters)
        assertTrue(travel.get() is TravelLocationActivity)
        // Touches go to the map view's first child; these pixel offsets are the drag that moves
        // the map from London to Paris.
        drag(travel.get().findViewById<View>(R.id.map)!!.let { (it as android.view.ViewGroup).getChildAt(0) }, -113f, -187f)
        AppDriver.click(travel.get(), R.id.travel_location_button)
        Discovery.close(travel, filters)
        // The filters screen now names the city CityGeocoder returned for the chosen point.
        assertTrue(AppDriver.hasText(filters.get(), "Paris"))
        Discovery.close(filters, main)
        Discovery.until("cards of Paris") { shown(parisian.id) && !shown(londoner.id) }
        // The 0.5 tolerance accepts any latitude near Paris, such as CityGeocoder's 48.857.
        assertEquals(48.86, AppPreferences(main.get()).filterLat, 0.5)
    }

    /** Without premium the chosen place is not applied; the premium screen opens instead. */
    @Test
    fun travelNeedsPremium() {
        val me = AppDriver.newUser()
        Discovery.signIn(me)
        // Only the latitude comes from spot, so the user is placed away from the other tests'
        // users.
        val main = Discovery.home(Discovery.spot().first, 0.0)
        // No other users are placed here, so the test waits for any fragment rather than for
        // cards.
        AppDriver.waitFor("swipe screen") { (main.get() as FragmentActivity).supportFragmentManager.fragments.isNotEmpty() }
        AppDriver.later(1000)
        // The tutorials are closed only if the like tutorial is showing.
        AppDriver.dialog(main.get(), "tutorial_like_dialog")?.let { Discovery.closeTutorials(main.get()) }
        AppDriver.click(main.get(), R.id.filters_button)
        val filters = Discovery.open(main)
        AppDriver.click(filters.get(), R.id.location_root_view)
        val travel = Discovery.open(filters)
        AppDriver.click(travel.get(), R.id.travel_location_button)
        assertEquals(PremiumActivity::class.java.name, shadowOf(travel.get()).nextStartedActivity.component!!.className)
        assertFalse(travel.get().isFinishing)
        // With a tolerance of 0, filterLat must still equal Double.MIN_VALUE exactly, the smallest
        // positive double, so no latitude was stored.
        assertEquals(Double.MIN_VALUE, AppPreferences(main.get()).filterLat, 0.0)
    }
}
