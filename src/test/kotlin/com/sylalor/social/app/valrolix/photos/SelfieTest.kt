/*
 * Runs the selfie, the last profile step, against a camera that sees a drawn picture, and checks
 * what reached the server. The test marks the photo and info steps as finished, opens the selfie
 * screen from the create button, and shows face() to the camera through CameraScene. It accepts
 * either way the photo can be taken, an automatic capture or the take-photo button, then submits.
 * It finally reads the stored selfie and the user's status under the server data lock.
 */
package com.sylalor.social.app.valrolix.photos

import android.os.Looper
import android.view.View
import androidx.camera.lifecycle.CameraScene
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The selfie of the last profile step, from the profile tab's get-verified button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PhotoOs::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfieTest {
    /**
     * Clears the picture shown to the camera after each test, whatever its outcome.
     */
    @After
    fun tearDown() = CameraScene.show(null)

    @Test
    fun selfieIsTakenAndSent() {
        val user = AppDriver.newUser()
        // The selfie is left unfinished, so the create button is expected to lead to the selfie's
        // explanation screen.
        AppPreferences(RuntimeEnvironment.getApplication()).apply { setProfileCreatedPhotoFinished(); setProfileCreatedInfoFinished() }
        val main = Photos.home(user)
        AppDriver.tab(main, MainActivity.TAB_PROFILE, 500)
        AppDriver.click(main, R.id.button_create)
        val explain = AppDriver.next(main)
        AppDriver.click(explain, R.id.selfie_take_button)
        // Grants whatever the explanation screen asks for, if it asks.
        Photos.allow(explain)
        val selfie = AppDriver.next(explain)

        // The user before the front camera: the preview's face check takes the photo, or, when it
        // finds no face inside the frame, offers the take-photo button after its wait.
        CameraScene.show(Photos.face())
        // Sixteen seconds of main-looper time cover the face check's wait before the button can
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        val take = selfie.findViewById<View>(R.id.button_take_photo)
        val submit = selfie.findViewById<View>(R.id.button_submit)

        AppDriver.waitFor("the take-photo button or the photo") { take.isShown || submit.isShown }
        // Only one of the two outcomes needs a click.
        if (take.isShown) AppDriver.click(selfie, R.id.button_take_photo)
        AppDriver.waitFor("the photo taken") { submit.isShown }
        assertFalse(take.isShown)
        AppDriver.click(selfie, R.id.button_submit)
        AppDriver.waitFor("the completed dialog") { AppDriver.dialog(selfie, "completed_dialog")?.dialog?.isShowing == true }

        // The camera's still reached the server, and the selfie waits for review.
        synchronized(AppDriver.server.data) {
            val me = AppDriver.server.data.users.getValue(user.id)
            // "w" is the status the test expects while the selfie waits for review.
            assertEquals("w", me.verificationStatus)
            // The server's files map is keyed by the part of the URL after "/storage/".
            val key = me.selfieUrl!!.substringAfter("/storage/")
            assertTrue(Photos.near(Photos.centre(AppDriver.server.data.files.getValue(key).bytes), Photos.SKIN))
        }
        assertTrue(AppPreferences(selfie).profileCreatedAllSteps)
    }
}
