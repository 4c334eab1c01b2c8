/*
 * Tests logging out from the settings screen. The test signs in, lets the chat sign in to
 * Firebase, and starts a cookie refresh just before confirming the logout. It then checks that the
 * refresh job is no longer active, the login screen opened, the stored credential and user id are
 * reset, and no Firebase user is left.
 */
package com.sylalor.social.app.valrolix.signin

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.LoginActivity
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.profile.component
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun logoutFromSettingsEndsSessionAndChat() {
        val user = AppDriver.newUser()
        AppDriver.signIn(user)
        val main = AppDriver.launch()
        assertTrue(main is MainActivity)
        // The chat signs in five seconds after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        AppDriver.waitFor("chat sign-in") { FirebaseAuth.getInstance().currentUser != null }
        // Uses the tab view's own click, so the tab's real listener switches to the profile tab.
        assertTrue(main.findViewById<TabLayout>(R.id.main_tabs).getTabAt(MainActivity.TAB_PROFILE)!!.view.performClick())
        AppDriver.idle()
        AppDriver.click(main, R.id.profile_settings_button)
        val settings = AppDriver.next(main) as FragmentActivity
        AppDriver.click(settings, R.id.logout_root_view)
        // The cast throws if the logout dialog was not shown under this tag.
        val dialog = settings.supportFragmentManager.findFragmentByTag("logout_dialog") as DialogFragment
        // A cookie request is still on its way when the user logs out.
        val cookies = component().cookieManagerProvider.get()
        // Starts a cookie request with the credential that the logout is about to clear.
        cookies.refresh(AppDriver.prefs().userProfileCredential)
        assertTrue(dialog.requireView().findViewById<View>(R.id.yes_text_view).performClick())
        AppDriver.idle()
        // The cancelled request schedules no refresh with the old token.
        assertFalse(cookies.refreshJob?.isActive == true)
        assertTrue(AppDriver.next(settings) is LoginActivity)
        assertEquals("", AppDriver.prefs().userProfileCredential)
        // The stored user id is reset to 0.
        assertEquals(0L, AppDriver.prefs().userId)
        // The chat's Firebase sign-in ended together with the session.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
