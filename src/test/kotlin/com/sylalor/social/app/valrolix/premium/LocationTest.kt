package com.sylalor.social.app.valrolix.premium

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.fragment.app.FragmentActivity
import app.callbacks.LocationPermissionHelper
import app.prefs.AppPreferences
import app.ui2.SwipeFragment
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.discovery.Discovery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device's GPS reports a fix (through the location stand-in's LocationManager). */
    private fun deviceAt(lat: Double, lon: Double) {
        Discovery.deviceAt(lat, lon)
        AppDriver.idle()
    }

    /**
     * The discovery screen starts with the last known fix, follows new ones while shown (the card search
     * goes out from the new place), and stops when the app is left.
     */
    @Test
    fun deviceLocationIsTracked() {
        Discovery.freshProcess()
        val me = AppDriver.newUser()
        AppDriver.signIn(me)
        AppPreferences(app).setUserGender("m")
        // Few cards around (the app searches again only while fewer than 25 are left).
        AppPreferences(app).setFilterDistance(10)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        deviceAt(51.5, -0.12)
        val main = Nav.launch() as FragmentActivity
        AppDriver.waitFor("discovery") { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is SwipeFragment }
        AppDriver.waitFor("last known fix") { AppPreferences(app).getLocationLat() == 51.5 }
        deviceAt(48.85, 2.35)
        assertEquals(48.85, LocationPermissionHelper.lastLocation!!.latitude, 1e-9)
        AppDriver.waitFor("a search from the new place") { synchronized(AppDriver.server.data) { AppDriver.server.data.users.getValue(me.id).lat } == 48.85 }
        Nav.leave()
        deviceAt(40.0, 3.0)
        assertEquals(48.85, LocationPermissionHelper.lastLocation!!.latitude, 1e-9)
    }
}
