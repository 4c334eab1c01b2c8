/*
 * Drives the user-detail screen under Robolectric and checks the result in both the UI and the
 * test server's recorded state. Each test builds a signed-in user who faces a woman's card through
 * Discovery.herCard, then opens her profile either from the card or from a chat. Screens are
 * entered with Discovery.open, which pauses the current activity and starts the intent it launched
 * last. They are left with Discovery.close, which hands the child's result back before the parent
 * resumes.
 */
package com.sylalor.social.app.valrolix.discovery

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.LocationPermissionHelper
import app.ui.MatchDialog
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The fixed qualifiers give a 360x640 dp screen, so the card stack, dialogs and lists lay out with
 * real sizes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DetailTest {
    /**
     * freshProcess resets LocationPermissionHelper and LikesManager, which keep cards and likes
     * across tests if they are not reset.
     */
    @Before
    fun freshProcess() = Discovery.freshProcess()

    /** The top card's profile shows her; liking her there swipes her card right, a match. */
    @Test
    fun profileFromCardAndLikeThere() {
        // herCard's likedMe defaults to true, so her like is already on the server and a like back
        // completes a match.
        val (me, her, main) = Discovery.herCard("Yasmin")
        // The tutorial dialogs cover the first cards, so both are closed before the card is
        // touched.
        Discovery.closeTutorials(main.get())
        Discovery.topCard(main.get()).findViewById<View>(R.id.touch_bottom)!!.performClick()
        // open takes the activity launched last, so the click on touch_bottom must have been what
        // started the detail screen.
        val detail = Discovery.open(main)
        assertTrue(detail.get() is UserDetailActivity)
        assertTrue(AppDriver.hasText(detail.get(), "Yasmin") && AppDriver.hasText(detail.get(), "36"))
        AppDriver.click(detail.get(), R.id.like_button)
        // close feeds detail's result code and intent to main through receiveResult; the swipe and
        // the match dialog are then awaited on main.
        Discovery.close(detail, main)
        // until idles the main looper in 100 ms steps and fails after 10 s with "timed out waiting
        // for match dialog".
        Discovery.until("match dialog") { AppDriver.dialog(main.get(), null) is MatchDialog }
        assertTrue(AppDriver.server.data.matched(me.id, her.id))
    }

    /** Reported from her profile, she is blocked: her card leaves and the backend shows her no more. */
    @Test
    fun reportAndBlock() {
        // With likedMe false she never liked the user, so nothing in this test can become a match.
        val (me, her, main) = Discovery.herCard("Salma", likedMe = false)
        Discovery.closeTutorials(main.get())
        Discovery.topCard(main.get()).findViewById<View>(R.id.touch_bottom)!!.performClick()
        val detail = Discovery.open(main)
        AppDriver.click(detail.get(), R.id.report_root_view)
        // The report dialog is looked up by its tag; the cast fails if no such fragment is
        // attached.
        val report = (detail.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("report_user_dialog") as DialogFragment
        val reasons = report.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // A manual measure and layout make the RecyclerView create its reason rows; without that
        // pass, getChildAt(1) returns null.
        reasons.measure(0, 0)
        reasons.layout(0, 0, 1000, 2000)
        // Index 1 picks the second reason row, not the first.
        reasons.getChildAt(1).findViewById<View>(R.id.root_button)!!.performClick()
        AppDriver.idle()
        report.requireView().findViewById<View>(R.id.yes_text_view)!!.performClick()
        // The detail activity finishes by itself once the report is confirmed.
        Discovery.until("reported") { detail.get().isFinishing }
        Discovery.close(detail, main)
        // Reports are stored as (reporter, reported) pairs.
        assertTrue(AppDriver.server.data.reports.any { it.first == me.id && it.second == her.id })
        assertFalse(AppDriver.hasText(main.get(), "Salma"))
        // swipeUsers is the app's in-memory card list, which is checked separately from the
        // visible text.
        assertFalse(LocationPermissionHelper.swipeUsers.any { it.userId == her.id })
        // A new getSwipes call made with the user's token asks the backend directly, bypassing the
        // app's cached cards.
        val again = AppDriver.api.getSwipes(51.5, -0.12, 50, 100f, "f", 18, 151, false, me.token).execute().body()!!
        assertFalse(again.users!!.any { it.userId == her.id })
    }

    /** From a match's conversation her profile opens by id, loaded with get_user. */
    @Test
    fun profileByIdFromChat() {
        // profileComplete marks every profile step as done in AppPreferences.
        val (_, her, main) = Discovery.herCard("Amal", profileComplete = true)
        Discovery.closeTutorials(main.get())
        // Her earlier like turns this like into a match, which is what makes the match dialog
        // appear.
        AppDriver.click(main.get(), R.id.like_icon)
        Discovery.until("match dialog") { AppDriver.dialog(main.get(), null) is MatchDialog }
        AppDriver.dialog(main.get(), null)!!.requireView().findViewById<View>(R.id.start_chat_button)!!.performClick()
        AppDriver.later(6000) // the chat signs in 5 s after the start
        // The chat is the activity started by the match dialog's start_chat_button.
        val chat = Discovery.open(main)
        Discovery.until("conversation") { AppDriver.hasText(chat.get(), "Amal") }
        AppDriver.click(chat.get(), R.id.empty_photo)
        val detail = Discovery.open(chat)
        // The profile receives only her id; the -1 default makes a missing extra fail the
        // assertion.
        assertEquals(her.id, detail.get().intent.getLongExtra("TAG_USER_ID", -1))
        Discovery.until("profile") { AppDriver.hasText(detail.get(), "Amal") && AppDriver.hasText(detail.get(), "36") }
    }
}
