package com.sylalor.social.app.valrolix.discovery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.callbacks.LikesManager
import app.callbacks.LocationPermissionHelper
import app.prefs.AppPreferences
import app.ui2.SwipeFragment
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.api.postbodies.AdminGrantFreePremiumBody
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import java.util.Locale

/** The discovery jobs' common steps: a signed-in user on the home screen, the device's location, other users. */
object Discovery {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test is a new start of the app: its process-wide cards and likes are fresh. */
    fun freshProcess() {
        LocationPermissionHelper.reset()
        LikesManager.reset()
    }

    /** [user] signed in as the app's sign-in leaves it (session, id, the gender its answer carries). */
    fun signIn(user: TestUser, gender: String = "m", profileComplete: Boolean = false) {
        AppDriver.signIn(user)
        AppPreferences(app).setUserGender(gender)
        if (profileComplete) AppPreferences(app).setProfileCreatedAllSteps()
    }

    private var spots = 0

    /** A place of the test's own, a degree or more from every other test's users (the nearest cards come first). */
    fun spot(): Pair<Double, Double> = synchronized(this) { spots++; (10.0 + spots) to (20.0 + spots) }

    /** Idles the main looper with the clock running (layout passes, animations) until [done] holds. */
    fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Support grants [user] premium through the backend. */
    fun premium(user: TestUser) {
        val admin = AppDriver.newUser("Support")
        AppDriver.server.setAdmin(admin.id)
        runBlocking { AppDriver.api.adminGrantFreePremium(AdminGrantFreePremiumBody(user.id), admin.token) }
    }

    /** [user] was last seen at [lat],[lon]: the backend keeps the place of a user's swipes search. */
    fun place(user: TestUser, lat: Double, lon: Double) {
        AppDriver.api.getSwipes(lat, lon, 1, 1f, null, 18, 150, false, user.token).execute()
    }

    /** The device is at [lat],[lon]: its GPS provider has that fix. */
    fun deviceAt(lat: Double, lon: Double) {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
    }

    /** Starts [intent]'s activity, created and resumed. */
    fun start(intent: android.content.Intent): ActivityController<Activity> =
        AppDriver.controller(intent).also { AppDriver.start(it) }

    /** The activity [from] started last: [from] pauses, the new one is started. */
    fun open(from: ActivityController<Activity>): ActivityController<Activity> {
        from.pause()
        return start(shadowOf(from.get()).nextStartedActivity)
    }

    /** [child] closes (its result, if any, to [parent]), and [parent] comes back. */
    fun close(child: ActivityController<Activity>, parent: ActivityController<Activity>) {
        val started = shadowOf(child.get())
        child.get().finish()
        child.pause().stop().destroy()
        shadowOf(parent.get()).receiveResult(child.get().intent, started.resultCode, started.resultIntent)
        parent.resume()
        AppDriver.later(1000)
    }

    /** The launcher for the signed-in user, at [lat],[lon], location allowed as the user does it. */
    fun home(lat: Double, lon: Double): ActivityController<Activity> {
        deviceAt(lat, lon)
        val main = start(AppDriver.launcher())
        allowLocation(main)
        return main
    }

    /**
     * The allow-location screen's button: the system asks; unless [grant] is false the user grants,
     * and the home screen resumes when the permission dialog closes.
     */
    fun allowLocation(main: ActivityController<Activity>, grant: Boolean = true) {
        AppDriver.click(main.get(), R.id.location_allow_btn)
        val asked = shadowOf(main.get()).lastRequestedPermission?.requestedPermissions?.toList().orEmpty()
        check(Manifest.permission.ACCESS_FINE_LOCATION in asked) { "no location permission asked: $asked" }
        if (grant) shadowOf(app).grantPermissions(*asked.toTypedArray())
        main.pause().resume()
        AppDriver.idle()
    }

    /**
     * A new user ([profileComplete] or not) on the home screen at a spot of the test's own, showing the
     * card of [name], a woman placed there who liked the user first when [likedMe]: the user, she, the home screen.
     */
    fun herCard(name: String, likedMe: Boolean = true, profileComplete: Boolean = false): Triple<TestUser, TestUser, ActivityController<Activity>> {
        val me = AppDriver.newUser()
        val her = AppDriver.newUser(name, "f")
        if (likedMe) AppDriver.api.swipe(SwipeBody(me.id, true), her.token).execute()
        signIn(me, profileComplete = profileComplete)
        val (lat, lon) = spot()
        place(her, lat, lon)
        val main = home(lat, lon)
        cards(main, name)
        return Triple(me, her, main)
    }

    /** The card stack shows [names] (after the first render's delay). */
    fun cards(main: ActivityController<Activity>, vararg names: String) {
        until("cards ${names.toList()}") { names.all { AppDriver.hasText(main.get(), it) } }
    }

    /** The first-swipe tutorials, closed with their continue links (like, then dislike). */
    fun closeTutorials(activity: Activity) {
        for (tag in listOf("tutorial_like_dialog", "tutorial_dislike_dialog")) {
            val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment
            dialog.requireView().findViewById<View>(R.id.tutorial_continue)!!.performClick()
            AppDriver.idle()
        }
    }

    fun swipe(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as SwipeFragment

    /** The card on top of the stack. */
    fun topCard(activity: Activity): View {
        val swipe = swipe(activity)
        return swipe.binding.cardStackView.findViewHolderForAdapterPosition(swipe.cardLayoutManager.topIndex)!!.itemView
    }
}

/**
 * The device's geocoding service: the nearest of a few cities. (Robolectric's own ShadowGeocoder
 * answers per Geocoder instance, and the app makes a new one for each lookup.)
 */
@Implements(Geocoder::class)
class CityGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(CITIES.minBy { (_, lat, lon) -> (lat - latitude) * (lat - latitude) + (lon - longitude) * (lon - longitude) })
            .map { (name, lat, lon) -> Address(Locale.UK).apply { locality = name; this.latitude = lat; this.longitude = lon } }

    private companion object {
        val CITIES = listOf(Triple("London", 51.507, -0.128), Triple("Paris", 48.857, 2.352), Triple("Istanbul", 41.008, 28.978))
    }
}
