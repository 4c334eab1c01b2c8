package com.sylalor.social.app.valrolix.discovery

import android.widget.TextView
import app.ui.MatchDialog
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LikeTest {
    @Before
    fun freshProcess() = Discovery.freshProcess()

    /** She liked me first; my like on her card is a match (swipe), and the match dialog names her. */
    @Test
    fun likeBackIsAMatch() {
        val (me, her, main) = Discovery.herCard("Layla")
        Discovery.closeTutorials(main.get())
        AppDriver.click(main.get(), R.id.like_icon)
        AppDriver.later(1000)
        Discovery.until("match dialog") { AppDriver.dialog(main.get(), null) is MatchDialog }
        val match = AppDriver.dialog(main.get(), null)!!.requireView()
        assertEquals("Layla", match.findViewById<TextView>(R.id.other_name_text_view)!!.text.toString())
        assertTrue(AppDriver.server.data.matched(me.id, her.id))
    }

    /** The tutorials come like first, then dislike; a dislike is sent as such and matches nobody. */
    @Test
    fun tutorialsThenDislike() {
        val (me, her, main) = Discovery.herCard("Hana")
        assertNull(AppDriver.dialog(main.get(), "tutorial_dislike_dialog"))
        Discovery.closeTutorials(main.get())
        AppDriver.click(main.get(), R.id.dislike_icon)
        AppDriver.later(1000)
        Discovery.until("dislike sent") { (me.id to her.id) in AppDriver.server.data.dislikes }
        assertTrue(AppDriver.dialog(main.get(), null) == null)
    }
}
