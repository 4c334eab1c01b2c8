/*
 * Covers the likes tab. A woman's like is posted to the server with her token before the user
 * signs in with onboarding marked done. The launcher then opens and the likes tab is selected.
 * likesTab waits until LikesFragment's list shows a visible row and returns it with the home
 * controller. One test checks that without premium a tap on that row opens PremiumActivity. The
 * other grants premium, dislikes the liker from her profile, and checks both the server and
 * LikesManager.
 */
package com.sylalor.social.app.valrolix.discovery

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui2.LikesFragment
import app.callbacks.LikesManager
import com.google.android.material.tabs.TabLayout
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.PremiumActivity
import com.sylalor.social.app.valrolix.activities.UserDetailActivity
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LikesTest {
    /**
     * Resetting LikesManager keeps likers from earlier tests out of likedUsers.
     */
    @Before
    fun freshProcess() = Discovery.freshProcess()

    /** [me] (onboarding done) on the likes tab, where [her] like shows; the list's first user. */
    private fun likesTab(me: TestUser, her: TestUser) = run {
        // Her like for the user is posted with her token, before the user signs in.
        AppDriver.api.swipe(SwipeBody(me.id, true), her.token).execute()
        Discovery.signIn(me, profileComplete = true)
        // Unlike herCard, this path sets no device location and grants no permission.
        val main = Discovery.start(AppDriver.launcher())
        main.get().findViewById<TabLayout>(R.id.main_tabs)!!.getTabAt(MainActivity.TAB_LIKES)!!.select()
        // row() looks LikesFragment up on every call, because the fragment may not exist yet. It
        // returns null until the fragment, its binding and a visible root_view_image_1 are all
        // present.
        fun row() = (main.get() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LikesFragment>()
            .firstOrNull()?.binding?.recyclerView?.let { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.root_view_image_1) } }
            ?.firstOrNull { it.isShown }
        // until polls row() for up to 10 s while idling the main looper.
        Discovery.until("likes list") { row() != null }
        // row() runs again here, so the returned view comes from the current layout.
        main to row()!!
    }

    /** Who liked me comes from get_who_likes_me; without premium her profile is behind the premium screen. */
    @Test
    fun whoLikedMeNeedsPremiumToOpen() {
        val me = AppDriver.newUser()
        val her = AppDriver.newUser("Dana", "f")
        val (main, row) = likesTab(me, her)
        // likedUsers is keyed by user id and already holds her once the row shows.
        assertTrue(LikesManager.likedUsers.containsKey(her.id))
        row.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }

    /** A premium user opens the liker's profile and dislikes her there: dislike_likes, and she leaves the list. */
    @Test
    fun premiumDislikesALiker() {
        val me = AppDriver.newUser()
        // Premium is granted on the server before sign-in.
        Discovery.premium(me)
        val her = AppDriver.newUser("Rania", "f")
        val (main, row) = likesTab(me, her)
        assertTrue(AppDriver.hasText(main.get(), "Rania"))
        row.performClick()
        val detail = Discovery.open(main)
        assertTrue(detail.get() is UserDetailActivity)
        AppDriver.click(detail.get(), R.id.dislike_button)
        // Closing hands the detail screen's result to main before main resumes.
        Discovery.close(detail, main)
        // Dislikes are recorded as (disliker, disliked) pairs and polled for up to 10 s.
        Discovery.until("dislike_likes") { (me.id to her.id) in AppDriver.server.data.dislikes }
        assertFalse(LikesManager.likedUsers.containsKey(her.id))
    }
}
