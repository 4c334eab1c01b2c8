/*
 * Carries review decisions made on the test server through to the app as pushes and checks what
 * the user sees. Each test records a decision on the server (a rejected photo or a verification
 * review), then hands the user's last push to Device.deliverLast. With the app closed, it then
 * runs the due worker and reads the notification posted under a fixed id: 2 for a rejected photo,
 * 3 for verification. With the app open, it waits for the screen to change. Device.pushReady runs
 * before every test and Device.pushDone after it.
 */
package com.sylalor.social.app.valrolix.photos

import android.app.NotificationManager
import android.widget.ImageView
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.premium.Device
import com.sylalor.social.app.valrolix.workers.ShowPhotoRejectedWorker
import com.sylalor.social.app.valrolix.workers.ShowVerificationNotificationWorker
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The reviewers' decisions reach the app as pushes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PhotoOs::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewPushTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Device.pushReady()

    @After
    fun tearDown() = Device.pushDone()

    /**
     * Reads the posted notification through Robolectric's shadow of the NotificationManager, by
     * the id the tests expect.
     */
    private fun notification(id: Int) = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    /** With the app closed a rejected photo becomes a notification; on the open profile the photo goes. */
    @Test
    fun rejectedPhoto() {
        // An admin account is needed, because rejectPhoto is called with an admin's id.
        val user = AppDriver.newUser()
        val admin = AppDriver.newUser("Support").also { AppDriver.server.setAdmin(it.id) }
        // Uploaded in this order: first and third are face (blue background), second is face2
        // (green). Only the background colour tells them apart on screen.
        val (first, second, third) = listOf(Photos.face(), Photos.face2(), Photos.face()).map { Photos.uploaded(user, it) }
        // Signed in but not launched, so the push arrives while the app is closed.
        AppDriver.signIn(user)

        AppDriver.server.rejectPhoto(first, admin.id)
        Device.deliverLast(user)
        // The assertion below expects this worker, run with one minute's allowance, to have posted
        // notification 2.
        Device.runDue(ShowPhotoRejectedWorker::class.java, Duration.ofMinutes(1))
        assertEquals("Photo removed", notification(2).extras.getCharSequence("android.title").toString())

        val main = Photos.home(user, created = true)
        AppDriver.tab(main, MainActivity.TAB_PROFILE, 500)
        val shown = main.findViewById<ImageView>(R.id.profile_image_button)
        // Green means face2 is shown, so the rejected first photo has left the profile.
        AppDriver.waitFor("the second photo on the profile") { Photos.near(Photos.background(shown), Photos.GREEN) }
        AppDriver.server.rejectPhoto(second, admin.id)
        Device.deliverLast(user)
        // Blue again can only be the third photo, because the first blue one was removed above.
        AppDriver.waitFor("the third photo on the profile") { Photos.near(Photos.background(shown), Photos.BLUE) }
        assertEquals(listOf(third), Photos.photoIds(user))
    }

    /** An approval reaches the open app: the verified dialog, and the profile's badge. */
    @Test
    fun verificationApproved() {
        val user = AppDriver.newUser()
        val main = Photos.home(user, created = true)
        AppDriver.tab(main, MainActivity.TAB_PROFILE, 500)
        // Approved while the profile tab is open, so the push reaches the running app.
        AppDriver.server.reviewVerification(user.id, approved = true)
        Device.deliverLast(user)
        AppDriver.waitFor("the verified dialog") { AppDriver.dialog(main, "verification_approved_dialog")?.dialog?.isShowing == true }
        // createdFromResId names the drawable resource the title icon was built from.
        assertEquals(R.drawable.icn_profile_verified, shadowOf(main.findViewById<ImageView>(R.id.profile_title_icon).drawable).createdFromResId)
        Photos.clickInDialog(main, "verification_approved_dialog", R.id.continue_button)
        // takeIf keeps only true, so null here covers both "no dialog" and "dialog not showing".
        assertEquals(null, AppDriver.dialog(main, "verification_approved_dialog")?.dialog?.isShowing?.takeIf { it })
    }

    /** A denial while the app is closed: a notification, then the denial on the next start; a selfie denial opens the failed screen. */
    @Test
    fun verificationDenied() {
        val user = AppDriver.newUser()
        AppDriver.signIn(user)
        AppDriver.server.reviewVerification(user.id, approved = false)
        Device.deliverLast(user)
        Device.runDue(ShowVerificationNotificationWorker::class.java, Duration.ofMinutes(1))
        assertEquals("Verification", notification(3).extras.getCharSequence("android.title").toString())

        // Without created, so the start goes through the denial the closed app was told about.
        val main = Photos.home(user)
        AppDriver.waitFor("the denied dialog") { AppDriver.dialog(main, "verification_denied_dialog")?.dialog?.isShowing == true }
        Photos.clickInDialog(main, "verification_denied_dialog", R.id.continue_button)
        // A second denial, this time of the selfie, arrives while the app is open and is expected
        // to start the failed screen.
        AppDriver.server.reviewVerification(user.id, approved = false, selfie = true)
        Device.deliverLast(user)
        AppDriver.waitFor("the failed screen") { AppDriver.startedIntent(main)?.component?.className == VerificationFailedActivity::class.java.name }
    }
}
