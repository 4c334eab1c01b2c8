/*
 * Two Robolectric tests of entering a chat, each starting from a reset of the static chat and
 * discovery state. In the first, Amira likes Bilal through the API, then Bilal's device finds her
 * card on the home screen and likes it back; the match dialog's "start chat" opens the
 * conversation before the chat has signed in, and the test waits for it to load. In the second, a
 * matched user opens the same conversation from the chat tab three times, and the test checks that
 * the rate dialog shows only when the home screen resumes after the third opening, and never again
 * after "yes".
 */
package com.sylalor.social.app.valrolix.chat

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.chat.FirebaseSession
import app.prefs.AppPreferences
import app.ui.MatchDialog
import app.ui2.ChatFragment
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MessagesActivity
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import com.sylalor.social.app.valrolix.discovery.Discovery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Into a chat from a match, and the review prompt of the chat tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun newStart() {
        // Both resets run before every test, so statics left by an earlier test in the same JVM
        // cannot leak into this one.
        ChatDriver.freshDevices()
        Discovery.freshProcess()
    }

    /**
     * Used only to prove that the chat has not signed in yet when the match dialog is shown.
     */
    private fun signedIn(id: Long) = FirebaseSession.getOrCreateSession(id).signedIn

    /**
     * Only the activity's top-level fragments are searched; this is null until the dialog is
     * added, so callers poll it with waitFor.
     */
    private fun matchDialog(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is MatchDialog } as MatchDialog?

    /**
     * Liking back the card of who liked me shows the match, and "start chat" at once opens our conversation,
     * which loads once the chat has signed in (5 s after the home screen's start).
     */
    @Test
    fun matchDialogStartsTheChat() {
        val (amira, bilal) = AppDriver.newUser("Amira", "f") to AppDriver.newUser("Bilal", "m")
        AppDriver.api.getSwipes(51.51, -0.13, 1, 1f, null, 18, 150, false, amira.token).execute()
        // Amira likes Bilal first, so his like on her card is the one that completes the match.
        AppDriver.api.swipe(SwipeBody(bilal.id, true), amira.token).execute()
        ChatDriver.use(bilal)
        AppPreferences(app).setUserGender("m")
        Discovery.deviceAt(51.5, -0.12)
        // The controller is kept so the test can later pause and resume the same home screen.
        val home = AppDriver.controller(AppDriver.launcher())
        val main = AppDriver.start(home)
        AppDriver.click(main, R.id.location_allow_btn)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Replays the resume step now that the location permission is held.
        home.pause().resume()
        AppDriver.waitFor("her card") { AppDriver.hasText(main, "Amira") }
        Discovery.closeTutorials(main)
        AppDriver.click(main, R.id.like_icon)
        // Advances the main looper's clock by 1 s so the like's delayed steps run before polling
        // for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppDriver.waitFor("match dialog") { matchDialog(main) != null }
        // Confirms the conversation is opened before the chat signs in, so the wait below covers
        // the sign-in delay.
        assertFalse(signedIn(bilal.id))
        matchDialog(main)!!.requireView().findViewById<View>(R.id.start_chat_button)!!.performClick()
        AppDriver.idle()
        val chat = AppDriver.next(main)
        assertTrue(chat is MessagesActivity)
        assertEquals(amira.id, ChatDriver.fragment(chat).viewModelV4().userId)
        // Each poll calls later(), which moves the clock 500 ms, so the 5 s sign-in delay elapses
        // within the wait.
        AppDriver.waitFor("our conversation") { AppDriver.later(); AppDriver.hasText(chat, "You matched with Amira") }
        assertTrue(AppDriver.hasText(chat, "Send her a message"))
    }

    /**
     * At the configured number of opened chats (show_review_dialog_chat_open_count) the chat tab asks
     * an unverified user for a review, once; "yes" hands over to the in-app review (Play's ReviewManager).
     */
    @Test
    fun askForReviewAtThirdOpenedChat() {
        val (_, bilal) = ChatDriver.matchedPair()
        ChatDriver.use(bilal)
        val home = AppDriver.controller(AppDriver.launcher())
        val main = AppDriver.start(home)
        AppDriver.tab(main, 1)
        // opened takes 0, 1 and 2, so the dialog must be absent before each of the first three
        // openings.
        repeat(3) { opened ->
            home.pause().resume()
            AppDriver.idle()
            assertNull("asked after $opened chats", AppDriver.dialog(main, "show_rate_dialog"))
            ChatDriver.row(main, "Amira").findViewById<View>(R.id.button_view)!!.performClick()
            AppDriver.idle()
        }
        home.pause().resume()
        AppDriver.idle()
        val ask = AppDriver.dialog(main, "show_rate_dialog")
        assertNotNull(ask)
        // The reviewed flag is already set once the dialog appears, which is what keeps it from
        // showing again after the next resume.
        assertTrue(AppPreferences(app).isAskReviewDialogReviewed)
        val chatFragment = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as ChatFragment
        assertNotNull(chatFragment.reviewManager)
        ask!!.requireView().findViewById<View>(R.id.yes_button)!!.performClick()
        AppDriver.idle()
        assertNull(AppDriver.dialog(main, "show_rate_dialog"))
        // A second resume after "yes" must not bring the prompt back.
        home.pause().resume()
        AppDriver.idle()
        assertNull(AppDriver.dialog(main, "show_rate_dialog"))
    }
}
