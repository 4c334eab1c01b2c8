/*
 * Robolectric tests of the signed-in home screen. Each test starts from the package's home helper,
 * which creates a backend user, signs it in, launches the app and waits until its own profile has
 * loaded. The tests then switch tabs or change preferences and check which fragment sits in the
 * home screen's container. Server state in AppDriver.server.data is read back to check what the
 * app reported or stored. Several checks change a preference and then launch MainActivity again,
 * so the new screen is built from the changed value.
 */
package com.sylalor.social.app.valrolix.profile

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import app.ui2.AllowLocationFragment
import app.ui2.ChatFragment
import app.ui2.CreateProfileFragment
import app.ui2.CreateProfileMandatoryFragment
import app.ui2.LikesFragment
import app.ui2.ProfileFragment
import app.ui2.SwipeFragment
import app.ui2.SwipeNoPhotoFragment
import backend.Photo
import backend.StoredFile
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.LoginActivity
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

/** The home screen of a signed-in user, its session refresh, own profile and photo cookies. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    @Test
    fun homeOpensOnDiscoveryWithTabsAndReportsCountry() {
        // The default located = true grants both location permissions. A brand-new user has no
        // profile-creation steps done.
        val (user, main) = home("Omar", "m")
        // With location granted and no swipes counted yet, the discovery tab shows the swipe deck.
        assertTrue(main is MainActivity && shown(main) is SwipeFragment)
        // The resume reported the Remote Config country (its default) to the backend.
        AppDriver.waitFor("country reported") { AppDriver.server.data.users.getValue(user.id).firebaseCountry == "UNK" }
        // Tab 3 shows the create-profile prompt here, because no creation step is finished. After
        // setProfileCreatedAllSteps below, the same index shows ProfileFragment.
        AppDriver.tab(main, 3)
        assertTrue(shown(main) is CreateProfileFragment)
        // Before the profile is complete, the chat tab holds a NavHostFragment rather than
        // ChatFragment.
        AppDriver.tab(main, 1)
        assertTrue(shown(main) is NavHostFragment)
        AppDriver.prefs().setProfileCreatedAllSteps()
        // A new launch builds the tabs from the finished-profile state set just above.
        val again = AppDriver.launch() as MainActivity
        for ((index, type) in listOf(1 to ChatFragment::class, 2 to LikesFragment::class, 3 to ProfileFragment::class)) {
            AppDriver.tab(again, index)
            // The expected type comes from the list as a KClass, so the check uses isInstance
            // instead of `is`.
            assertTrue(type.isInstance(shown(again)))
        }
    }

    @Test
    fun discoveryTabFollowsLocationSwipesAndPhotos() {
        // located = false skips granting permissions, so discovery asks for location first.
        val (_, main) = home(located = false)
        assertTrue(shown(main) is AllowLocationFragment)
        // Only fine location is granted. The launches below pick it up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // block_uncreated_profile_swipes is 0 (Remote Config default): the lock comes after 20 swipes.
        AppDriver.prefs().numberOfSwipes = 20
        // Twenty swipes is not yet over the limit of 20, so the swipe deck still shows.
        assertTrue(shown(AppDriver.launch() as MainActivity) is SwipeFragment)
        AppDriver.prefs().numberOfSwipes = 21
        // Twenty-one swipes is one over the limit, so discovery is replaced by the mandatory
        // create-profile prompt.
        assertTrue(shown(AppDriver.launch() as MainActivity) is CreateProfileMandatoryFragment)
        // A finished profile (loaded, no photos) after more than 5 swipes asks for a photo.
        AppDriver.prefs().setProfileCreatedAllSteps()
        // numberOfSwipes is still 21 from above.
        assertTrue(shown(AppDriver.launch() as MainActivity) is SwipeNoPhotoFragment)
    }

    @Test
    fun ownProfileWithRejectedSelfieSendsTheUserToVerificationFailed() {
        // A session the backend no longer knows (code 700): it ends as logging out does, on the login screen.
        AppDriver.signIn(AppDriver.newUser())
        // The stored credential is replaced with one the test backend never issued.
        AppDriver.prefs().setUserProfileCredential("forgotten")
        val forgotten = AppDriver.launch()
        AppDriver.waitFor("login screen") {
            // generateSequence drains every started intent until none is left, so the login screen
            // is found even if other activities were started first.
            generateSequence { shadowOf(forgotten).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name }
        }
        // Besides the cleared credential, the profile manager must not be left fetching with the
        // dropped session.
        assertTrue(AppDriver.prefs().userProfileCredential.isEmpty() && !component().profileManagerProvider.get().fetching)
        // In this test, setting the server-side verificationStatus to "r" before sign-in is what
        // leads to the failed screen.
        val (_, main) = home { it.verificationStatus = "r" }
        AppDriver.waitFor("failed screen") { AppDriver.startedIntent(main)?.component?.className == VerificationFailedActivity::class.java.name }
        // The user is marked blocked in preferences, and the home screen closes behind the failed
        // screen.
        assertTrue(AppDriver.prefs().userBlocked && main.isFinishing)
    }

    @Test
    fun profileTabShowsOwnProfileAndItsPhotoThroughSignedCookies() {
        // Encodes a real 16x16 bitmap to PNG bytes, so the image loader has something it can
        // decode.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val (user, main) = home("Lina") {
            // The key is derived from the user id, so each test user gets its own stored file.
            val key = "photos/${it.id}.png"
            AppDriver.server.data.files[key] = StoredFile(png.toByteArray(), "image/png", it.id)
            // The photo's URL points at the test server's storage path for that key.
            it.photos.add(Photo(AppDriver.server.data.newId(), key, AppDriver.server.url + "storage/" + key))
        }
        // Without all steps, tab 3 would show CreateProfileFragment, as in the first test.
        AppDriver.prefs().setProfileCreatedAllSteps()
        AppDriver.tab(main, 3)
        val age = AppDriver.server.data.users.getValue(user.id).age
        // The name label reads "name, age". The age comes from the server's copy of the user, so
        // the test does not depend on the date.
        AppDriver.waitFor("profile shown") { text(main, R.id.profile_name) == "Lina, $age" }
        // The storage serves the photo only with the query of the cookies generate_public_photos_cookies gave.
        assertTrue(component().cookieManagerProvider.get().getCookieQuery()!!.contains("Signature="))
        val image = main.findViewById<ImageView>(R.id.profile_image_button)
        // Waits for the image loader to replace the placeholder.
        AppDriver.waitFor("photo loaded") { image.drawable is TransitionDrawable }
        // Layer 1 of the transition being a bitmap shows that the PNG bytes were fetched and
        // decoded.
        assertTrue((image.drawable as TransitionDrawable).getDrawable(1) is BitmapDrawable)
    }
}
