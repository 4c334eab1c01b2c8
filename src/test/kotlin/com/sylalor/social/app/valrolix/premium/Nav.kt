package com.sylalor.social.app.valrolix.premium

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.activities.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The ways to the screens of this area, as a user takes them from the launcher; [leave] puts the app in the background. */
object Nav {
    private val open = mutableListOf<ActivityController<out Activity>>()

    private fun start(intent: android.content.Intent): Activity {
        val controller = AppDriver.controller(intent)
        open += controller
        return AppDriver.start(controller)
    }

    fun launch(): Activity {
        open.clear()
        return start(AppDriver.launcher())
    }

    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity)

    /** The user leaves the app: every screen opened here is paused and stopped. */
    fun leave() {
        open.forEach { it.pause().stop() }
        open.clear()
        AppDriver.idle()
    }

    /**
     * [user] signed in, the profile tab, and [button] there: a new profile's tab is CreateProfileFragment,
     * a [complete] one's (the onboarding done) ProfileFragment, which loads the profile.
     */
    fun fromProfileTab(user: TestUser, button: Int = R.id.profile_settings_button, complete: Boolean = false): FragmentActivity {
        AppDriver.signIn(user)
        if (complete) AppPreferences(RuntimeEnvironment.getApplication()).setProfileCreatedAllSteps()
        val main = launch() as MainActivity
        AppDriver.tab(main, MainActivity.TAB_PROFILE)
        AppDriver.waitFor("profile tab") { main.findViewById<android.view.View>(button)?.isShown == true }
        AppDriver.click(main, button)
        return next(main) as FragmentActivity
    }
}
