/*
 * Walks the two-pose verification that starts from the profile tab's verify button, and checks
 * what the server received. For each pose, it reads the user's latest verification record from the
 * server to learn which pose was assigned. It then waits for the example picture to be drawn in
 * that pose's colour from BackendServer.poseColor. After that it lets the camera take face() and
 * sends the photo from the screen that follows. At the end it checks the two stored pose photos,
 * the "w" status, the OK result and that the prompt is gone.
 */
package com.sylalor.social.app.valrolix.photos

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import backend.BackendServer
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The pose verification, from the profile tab's verify prompt, each pose shown to copy. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PhotoOs::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerificationTest {
    /** What [view] shows, drawn; its centre pixel (none before it is laid out). */
    private fun drawnCentre(view: View): Int = if (view.width == 0) 0 else
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    @Test
    fun posePhotosAreSentForReview() {
        val user = AppDriver.newUser()
        val main = Photos.home(user, created = true)
        AppDriver.tab(main, MainActivity.TAB_PROFILE, 500)
        AppDriver.waitFor("the verify prompt") { main.findViewById<View>(R.id.verify_button)?.isShown == true }
        AppDriver.click(main, R.id.verify_button)
        val verify = AppDriver.next(main)
        val example = verify.findViewById<ImageView>(R.id.verify_photo)
        // pose 0 reads pose1 and pose 1 reads pose2 of the same record.
        repeat(2) { pose ->
            AppDriver.waitFor("pose ${pose + 1}") { verify.findViewById<View>(R.id.action_button).isShown }
            // The pose to copy: its example picture, from the photo CDN (the backend replacement).
            val shown = synchronized(AppDriver.server.data) { AppDriver.server.data.verifications.values.last { it.userId == user.id } }
            val color = BackendServer.poseColor(if (pose == 0) shown.pose1 else shown.pose2)
            // Polls until the example's centre pixel is within 40 of the pose colour in each
            // channel.
            AppDriver.waitFor("the example of pose ${pose + 1}") { AppDriver.later(); Photos.near(drawnCentre(example), color) }
            AppDriver.click(verify, R.id.action_button)
            Photos.allow(verify)
            // Writes face() where the capture intent asked and answers RESULT_OK.
            Photos.camera(verify, Photos.face())
            AppDriver.forResult(verify) { photo ->
                AppDriver.waitFor("the photo taken") { photo.findViewById<ImageView>(R.id.photo_image_view).drawable != null }
                AppDriver.click(photo, R.id.send_button)
            }
        }
        // After both poses, the action button comes back for the final step.
        AppDriver.waitFor("the last step") { verify.findViewById<View>(R.id.action_button).isShown }
        AppDriver.click(verify, R.id.action_button)
        AppDriver.waitFor("the completed dialog") { AppDriver.dialog(verify, "verify_completed_dialog")?.dialog?.isShowing == true }

        // Both pose photos reached the server, and the verification waits for review.
        synchronized(AppDriver.server.data) {
            val me = AppDriver.server.data.users.getValue(user.id)
            assertEquals("w", me.verified)
            // Pose photos are stored under "verify/<userId>/", so exactly two keys are expected.
            val poses = AppDriver.server.data.files.filterKeys { it.startsWith("verify/${user.id}/") }.values
            assertEquals(2, poses.size)
            assertTrue(poses.all { Photos.near(Photos.centre(it.bytes), Photos.SKIN) })
        }
        Photos.clickInDialog(verify, "verify_completed_dialog", R.id.continue_button)
        // The completed dialog's button ends the screen with RESULT_OK for the profile tab.
        assertTrue(verify.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        // The profile tab no longer asks for the verification.
        AppDriver.waitFor("the prompt gone") { main.findViewById<View>(R.id.verify_button)?.isShown != true }
    }
}
