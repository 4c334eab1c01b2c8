package backend

import android.app.Application
import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.CreateUserBody
import com.sylalor.social.app.valrolix.api.postbodies.FacebookLoginBody
import com.sylalor.social.app.valrolix.api.postbodies.FacebookLoginCreateUserBody
import com.sylalor.social.app.valrolix.api.postbodies.LoginUserBody
import com.sylalor.social.app.valrolix.api.postbodies.ReportUserBody
import com.sylalor.social.app.valrolix.api.postbodies.SendTextMessageBody
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdatePhotoBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileBirthdayBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileHalalBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileNameBody
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The backend replacement through the app's own calls (api.ApiService.service). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {
    private val server = TestBackend.server
    private val api = ApiService.service

    private fun email() = "user${server.data.newId()}@example.com"

    private fun signUp(gender: String, email: String = email(), password: String = "secret1", birthday: String = "05/14/1990") =
        runBlocking { api.createUser(CreateUserBody(email, "Sam", password, birthday, gender, "en", "Google", "Google", "Pixel", "board", "hw", "boot", "android", "empty", "GB")) }

    private fun facebook(token: String) =
        runBlocking { api.facebookLogin(FacebookLoginBody(token, "en", "Google", "Google", "Pixel", "board", "hw", "boot", "android", "empty", "GB")) }

    @Test
    fun signUpAndSignInWithEmail() = runBlocking {
        val email = email()
        val created = signUp("f", email)
        assertEquals(0, created.errorCode)
        assertEquals(706, signUp("f", email).errorCode)
        assertEquals(707, signUp("f", "no-email").errorCode)
        assertEquals(718, signUp("f", password = "123").errorCode)
        assertEquals(724, signUp("f", birthday = "01/01/" + (LocalDate.now().year - 10)).errorCode)
        assertEquals(708, api.loginUser(LoginUserBody(email, "wrong1")).errorCode)
        assertEquals(708, api.loginUser(LoginUserBody("nobody@example.com", "secret1")).errorCode)
        val login = api.loginUser(LoginUserBody(email, "secret1"))
        assertEquals(created.userId, api.getProfile(login.token).execute().body()!!.profile!!.userId)
        assertEquals(700, api.getProfile("no-token").execute().body()!!.errorCode)
        assertEquals(710, api.resetPassword("nobody@example.com").errorCode)
    }

    @Test
    fun signInWithFacebook() = runBlocking {
        server.addFacebookAccount("fb-token", FacebookAccount("fb-1", "Amina K", null, LocalDate.of(1995, 3, 2), "female"))
        val me = api.validateFacebookAccessToken(server.url + "v17.0/me", "fb-token")
        assertEquals("Amina", me.firstName)
        assertEquals(400, (runCatching { api.validateFacebookAccessToken(server.url + "v17.0/me", "bad") }.exceptionOrNull() as HttpException).code())
        val denied = facebook("fb-token")
        assertTrue(denied.token == null && denied.emailDenied && denied.userBirthday == "1995-03-02")
        val email = email()
        val registered = api.completeFacebookRegistration(FacebookLoginCreateUserBody(email, "Amina", "1995-03-02", "f", "fb-token",
            "en", "Google", "Google", "Pixel", "board", "hw", "boot", "android", "empty", "GB"))
        val login = facebook("fb-token")
        assertEquals(registered.userId, login.userId)
        assertFalse(login.newRegistration)
        assertEquals(709, facebook("bad").errorCode)
    }

    @Test
    fun propertyUpdatesAreReadBack() = runBlocking {
        val token = signUp("m").token
        api.updateProfile(UpdateProfileBody("About me", null, "bachelor", null, null, false, true, null, null, null), token)
        assertTrue(api.updateProfileHalalCall(UpdateProfileHalalBody(false), token).execute().body()!!.updated)
        assertTrue(api.updateProfileName(UpdateProfileNameBody("Omar"), token).updated)
        assertTrue(api.deleteProfileEducation(token).deleted)
        val profile = api.getProfile(token).execute().body()!!.profile!!
        assertEquals(listOf("About me", "Omar", null), listOf(profile.about, profile.name, profile.education))
        assertEquals(listOf(false, false), listOf(profile.isHalal, profile.isAlcohol))
        assertEquals(724, api.updateProfileBirthday(UpdateProfileBirthdayBody("2020-01-01"), token).errorCode)
    }

    @Test
    fun twoLikesMakeAMatch() = runBlocking {
        val man = signUp("m")
        val woman = signUp("f")
        fun swipes() = api.getSwipes(51.5, -0.1, 50, 100f, "f", 18, 151, false, man.token).execute().body()!!.users!!.map { it.userId }
        assertTrue(woman.userId in swipes())
        assertFalse(api.swipe(SwipeBody(woman.userId, true), man.token).execute().body()!!.matched)
        assertEquals(listOf(man.userId), api.getWhoLikesMe(true, 50, 0, null, woman.token).users!!.map { it.userId })
        assertEquals(705, api.sendTextMessage(SendTextMessageBody(man.userId, "Salam"), woman.token).execute().body()!!.errorCode)
        assertTrue(api.swipe(SwipeBody(man.userId, true), woman.token).execute().body()!!.matched)
        assertFalse(woman.userId in swipes())
        assertTrue(api.sendTextMessage(SendTextMessageBody(man.userId, "Salam"), woman.token).execute().body()!!.sent)
        assertTrue(api.reportUser(ReportUserBody(man.userId, 1, null, true), woman.token).unmatched)
        assertEquals(702, api.getUser(woman.userId, man.token).errorCode)
    }

    @Test
    fun photoUploadThroughSignedUrl() = runBlocking {
        val token = signUp("f").token
        val signed = api.generateUploadSignedUrl(token)
        val bytes = byteArrayOf(1, 2, 3)
        assertEquals(704, api.updatePhoto(UpdatePhotoBody(signed.photoUrl!!, signed.fileName!!), token).errorCode)
        val forged = signed.signedUrl!!.replace("signature=", "signature=x")
        assertEquals(403, (runCatching { api.uploadFileSuspend(forged, bytes.toRequestBody()) }.exceptionOrNull() as HttpException).code())
        api.uploadFileSuspend(signed.signedUrl!!, bytes.toRequestBody())
        val photo = api.updatePhoto(UpdatePhotoBody(signed.photoUrl!!, signed.fileName!!), token)
        assertEquals(listOf(photo.photoId), api.getProfile(token).execute().body()!!.profile!!.profilePhotos!!.map { it.photoId })
        val cookies = api.generatePublicPhotosCookies(token).execute().body()!!
        val client = OkHttpClient()
        fun get(url: String) = client.newCall(Request.Builder().url(url).build()).execute()
        get(photo.photoUrl + "?Policy=${cookies.policy}&Signature=${cookies.signature}&Key-Pair-Id=${cookies.keyPairId}").use {
            assertArrayEquals(bytes, it.body!!.bytes())
        }
        assertEquals(403, get(photo.photoUrl!!).use { it.code })
        assertNull(api.getProfile(token).execute().body()!!.profile!!.profilePhotos!!.firstOrNull { it.photoUrl != photo.photoUrl })
    }
}
