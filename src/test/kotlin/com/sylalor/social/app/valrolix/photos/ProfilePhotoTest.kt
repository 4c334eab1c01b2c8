package com.sylalor.social.app.valrolix.photos

import android.graphics.drawable.BitmapDrawable
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The first profile photo, from the profile tab's create-profile button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PhotoOs::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoTest {
    @Test
    fun galleryPhotoIsUploadedAndShown() {
        val user = AppDriver.newUser()
        val screen = Photos.firstPhotoScreen(Photos.home(user))
        AppDriver.click(screen, R.id.profile_photo_choose_button)
        Photos.pickFromGallery(screen, Photos.face())

        // The picture's bytes reached the server as the user's only photo.
        val stored = Photos.stored(user)
        assertEquals(1, stored.size)
        assertTrue(Photos.near(Photos.centre(stored[0]), Photos.SKIN))
        // The first photo done, the screen for more photos follows and shows it, read back from the server.
        assertTrue(screen.isFinishing)
        val more = AppDriver.next(screen)
        AppDriver.waitFor("the photo in the first slot") {
            (Photos.slot(more, 0).drawable as? BitmapDrawable)?.bitmap?.let { Photos.near(it.getPixel(it.width / 2, it.height / 2), Photos.SKIN) } == true
        }
    }

    @Test
    fun pictureWithoutFaceIsNotUploaded() {
        val user = AppDriver.newUser()
        val screen = Photos.firstPhotoScreen(Photos.home(user))
        AppDriver.click(screen, R.id.profile_photo_choose_button)
        Photos.takeWithCamera(screen, Photos.noFace()) { crop ->
            Photos.crop(crop)
            AppDriver.waitFor("the no-face dialog") { AppDriver.dialog(crop, "no_face_dialog")?.dialog?.isShowing == true }
            // Another photo, please: the crop screen closes without an upload.
            Photos.clickInDialog(crop, "no_face_dialog", R.id.dialog_face_not_visible_change_btn)
        }
        assertTrue(Photos.stored(user).isEmpty())
        assertFalse(screen.isFinishing)
    }
}
