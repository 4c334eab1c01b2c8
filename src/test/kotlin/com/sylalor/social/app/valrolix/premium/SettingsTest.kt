/*
 * Drives the settings screen opened from the profile tab through Nav.fromProfileTab. Each test
 * clicks rows and dialog buttons, then reads back preferences, Flurry events, started intents or
 * the backend replacement. Each test creates its own user, and the one that needs WorkManager
 * creates it and drops it itself.
 */
package com.sylalor.social.app.valrolix.premium

import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import com.flurry.android.FlurryAgent
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.LoginActivity
import com.sylalor.social.app.valrolix.service.MyFirebaseMessagingService
import com.sylalor.social.app.valrolix.workers.ShowMsgNotificationWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** The distance unit from its dialog converts the filter; notifications off, and a push is then dropped. */
    @Test
    fun distanceUnitAndNotifications() {
        val me = AppDriver.newUser("Ann", "f")
        val settings = Nav.fromProfileTab(me)
        val prefs = AppPreferences(settings)
        // The filter is stored as 50 before the unit changes; after kilometres are chosen it must
        // read back as 80.
        prefs.setFilterDistance(50)
        AppDriver.click(settings, R.id.distance_root_view)
        val dialog = settings.supportFragmentManager.findFragmentByTag("distance_measure_dialog") as DialogFragment
        // Choosing the option alone stores nothing; the unit changes only when the dialog's yes
        // button is clicked.
        dialog.requireView().findViewById<TextView>(R.id.radio_kilometres).performClick()
        dialog.requireView().findViewById<TextView>(R.id.yes_text_view).performClick()
        AppDriver.idle()
        // 1 is the unit value stored once kilometres are chosen.
        assertEquals(1, prefs.userDistanceMeasure)
        assertEquals(80, prefs.getFilterDistance())
        assertEquals(settings.getString(R.string.distance_kilometers), settings.findViewById<TextView>(R.id.distance_subtitle_text).text)
        assertEquals("settings_distance_measure_changed", FlurryAgent.getLoggedEvents().last().name)

        val switch = settings.findViewById<CompoundButton>(R.id.notification_switch_view)
        // Notifications are on to begin with, so this single click turns them off.
        assertTrue(switch.isChecked)
        switch.performClick()
        AppDriver.idle()
        assertFalse(prefs.userNotificationTurnOn)
        val event = FlurryAgent.getLoggedEvents().last()
        assertEquals("settings_notification_turn_of_clicked", event.name)
        // The event names the user by id, as a string.
        assertEquals("${me.id}", event.params["user_id_my"])

        // With a screen of the app open a push makes no notification anyway, so the app is left
        // first. An empty work list then shows that the setting dropped the push.
        Nav.leave()
        // This class does not use pushReady, so the test makes its own WorkManager for the push
        // and drops it at the end so later tests don't meet it.
        Device.freshWorkManager()
        // The senderId is a readable number, so the only reason for enqueuing nothing is the
        // switched-off setting.
        Device.deliver(backend.Push(me.id, emptyList(), mapOf("type" to "text", "text" to "Hi", "name" to "Bob", "senderId" to "1")))
        assertTrue(Device.work(ShowMsgNotificationWorker::class.java).isEmpty())
        Device.forgetWorkManager()
    }

    /** Rate, share, terms and privacy start the intents the store app, the share sheet and the browser take. */
    @Test
    fun rateShareTermsPrivacy() {
        val settings = Nav.fromProfileTab(AppDriver.newUser())
        // The version row shows the version label, a space, then the version name.
        assertEquals("${settings.getString(R.string.version)} 1.0", settings.findViewById<TextView>(R.id.version_text_view).text.toString())
        // nextStartedActivity consumes the intent it returns, so each call sees only the intent
        // started by its own click.
        fun started(id: Int): Intent {
            AppDriver.click(settings, id)
            return shadowOf(settings).nextStartedActivity
        }
        // The same details path is used by the store URI and the web link that is shared.
        val store = "details?id=com.sylalor.social.app.valrolix"
        started(R.id.review_now_button).let { assertEquals(Intent.ACTION_VIEW to "market://$store", it.action to it.dataString) }
        // Sharing goes through a chooser; the SEND intent is inside it under EXTRA_INTENT.
        started(R.id.share_app_root_view).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val send = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND to "https://play.google.com/store/apps/$store", send.action to send.getStringExtra(Intent.EXTRA_TEXT))
        }
        started(R.id.terms_of_use_root_view).let { assertEquals(Intent.ACTION_VIEW to "https://www.companysite.example/terms.html", it.action to it.dataString) }
        started(R.id.privacy_policy_root_view).let { assertEquals(Intent.ACTION_VIEW to "https://www.companysite.example/privacy.html", it.action to it.dataString) }
    }

    /** Asked first, the account is deleted on the backend, the session ends and the login screen opens. */
    @Test
    fun deleteAccount() {
        val me = AppDriver.newUser()
        val settings = Nav.fromProfileTab(me)
        AppDriver.click(settings, R.id.delete_account_root_view)
        // The delete row opens its own screen, and the confirmation happens there.
        val delete = Nav.next(settings) as FragmentActivity
        // Every answer clicks delete again, so each opens a new "delete_dialog" before the given
        // button is clicked.
        fun answer(button: Int) {
            AppDriver.click(delete, R.id.delete_button)
            val ask = delete.supportFragmentManager.findFragmentByTag("delete_dialog") as DialogFragment
            ask.requireView().findViewById<TextView>(button).performClick()
            AppDriver.idle()
        }
        // Answering no must leave the backend account in place.
        answer(R.id.no_text_view)
        assertFalse(AppDriver.server.data.users.getValue(me.id).deleted)
        answer(R.id.yes_text_view)
        // peek leaves the started intent in place; the wait is needed because deletion runs
        // asynchronously.
        AppDriver.waitFor("login screen") { shadowOf(delete).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertTrue(AppDriver.server.data.users.getValue(me.id).deleted)
        // The end of the session is shown by the stored credential being emptied.
        assertEquals("", AppPreferences(delete).userProfileCredential)
        assertTrue(delete.isFinishing)
    }
}
