/*
 * Tests of Facebook sign-in against the shared test backend. Before each test, the
 * facebook.graph.url system property is set to the server's url and any Facebook login is cleared.
 * facebookLogin registers the account on the server under a random token and sets
 * FacebookActivity.account. It then replays that screen's result into the login screen, as the
 * platform would. From there each test follows the flow to MainActivity, to the permissions info
 * screen (reached when the account has no email or gender), or to an error.
 */
package com.sylalor.social.app.valrolix.signin

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.FacebookAccount
import com.facebook.FacebookActivity
import com.facebook.login.LoginManager
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.FacebookLoginPermissionsInfoActivity
import com.sylalor.social.app.valrolix.activities.LoginActivity
import com.sylalor.social.app.valrolix.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    /**
     * The same server object as AppDriver.server, kept here for the server data calls below.
     */
    private val server = AppDriver.server

    @Before
    fun graphOnBackend() {
        System.setProperty("facebook.graph.url", server.url)
        // Logging out clears any Facebook login left over from an earlier test.
        LoginManager.getInstance().logOut()
    }

    /** Signs [account] in to Facebook on the device and taps the login screen's Facebook button. */
    private fun facebookLogin(account: FacebookAccount): Pair<Activity, String> {
        // A random suffix keeps each test's token distinct.
        val token = "fb" + server.data.randomToken(12)
        server.addFacebookAccount(token, account)
        FacebookActivity.account = FacebookActivity.Account(account.id, token)
        val login = loginScreen()
        AppDriver.click(login, R.id.facebook_button)
        // peek leaves the intent queued, so AppDriver.next can still open it below.
        val request = shadowOf(login).peekNextStartedActivity()
        val facebook = AppDriver.next(login)
        // The Facebook screen has already finished with its result.
        assertTrue(facebook is FacebookActivity && facebook.isFinishing)
        // Passes that result to the login screen, since Robolectric does not deliver it on its
        // own.
        shadowOf(login).receiveResult(request, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        return login to token
    }

    private fun permissionsScreen(login: Activity): Activity {
        AppDriver.waitFor("permissions screen") {
            AppDriver.startedIntent(login)?.component?.className == FacebookLoginPermissionsInfoActivity::class.java.name
        }
        return AppDriver.next(login)
    }

    /**
     * The fixed birthday makes the account an adult. Null email or gender stand for permissions
     * the user denied.
     */
    private fun account(email: String?, gender: String?) =
        FacebookAccount("fb${server.data.newId()}", "Omar Haddad", email, LocalDate.of(1990, 7, 15), gender)

    @Test
    fun facebookSignUpLandsOnHome() {
        val account = account("o${server.data.newId()}@example.com", "male")
        val main = home(facebookLogin(account).first)
        // The user is found by Facebook id, since sign-up created it from the account.
        val user = server.data.users.values.single { it.facebookId == account.id }
        assertEquals(account.email, user.email)
        assertEquals(user.id, AppDriver.prefs().userId)
        assertTrue(main is MainActivity && !main.isFinishing)
    }

    @Test
    fun underageFacebookAccountIsRefused() {
        val account = FacebookAccount("fb${server.data.newId()}", "Young One", "y${server.data.newId()}@example.com",
            LocalDate.now().minusYears(16), "female")
        val login = facebookLogin(account).first
        AppDriver.waitFor("underage message") { AppDriver.hasText(login, string(R.string.underage_msg)) }
        assertNull(AppDriver.startedIntent(login))
        // No backend user was created for the refused account.
        assertTrue(server.data.users.values.none { it.facebookId == account.id })
    }

    @Test
    fun deniedPermissionsAreFilledIn() {
        val account = account(null, null)
        // With email and gender missing, the login goes to the permissions info screen instead of
        // home.
        val info = permissionsScreen(facebookLogin(account).first)
        val email = "o${server.data.newId()}@example.com"
        AppDriver.type(info, R.id.email_input_edittext, email)
        AppDriver.click(info, R.id.male_icon)
        AppDriver.click(info, R.id.next_button)
        val main = home(info)
        val user = server.data.users.values.single { it.facebookId == account.id }
        assertEquals(email, user.email)
        assertEquals("m", user.gender)
        // The birthday still comes from the Facebook account, not from what was typed.
        assertEquals(LocalDate.of(1990, 7, 15), user.birthday)
        assertTrue(main is MainActivity)
    }

    @Test
    fun deniedPermissionsErrors() {
        val taken = AppDriver.newUser()
        val info = permissionsScreen(facebookLogin(account(null, null)).first)
        AppDriver.type(info, R.id.email_input_edittext, taken.email)
        AppDriver.click(info, R.id.next_button)
        // The gender check runs first, locally, so no request is sent yet.
        assertEquals(string(R.string.choose_your_gender_err), ShadowToast.getTextOfLatestToast())
        AppDriver.click(info, R.id.female_icon)
        AppDriver.click(info, R.id.next_button)
        // With a gender chosen, the taken email is refused with a warning dialog.
        AppDriver.waitFor("warning") {
            (info as FragmentActivity).supportFragmentManager.findFragmentByTag("warning_dialog") != null
        }
        assertNull(AppDriver.startedIntent(info))
    }

    @Test
    fun invalidTokenOnStartAsksToSignInAgain() {
        val (login, token) = facebookLogin(account("o${server.data.newId()}@example.com", "female"))
        // Completes the first sign-in, so the session and token are stored.
        home(login)
        // The next start checks the token with Facebook: still valid, no dialog.
        val valid = AppDriver.launch() as FragmentActivity
        AppDriver.idle(1000)
        // A fresh launch with a valid token shows no dialog, even after a second of idling.
        assertNull(valid.supportFragmentManager.findFragmentByTag("facebook_i_t_dialog"))
        // Removing the token on the server makes Facebook's check fail on the next start.
        synchronized(server.data) { server.data.facebookTokens.remove(token) }
        val main = AppDriver.launch() as FragmentActivity
        AppDriver.waitFor("invalid token dialog") { main.supportFragmentManager.findFragmentByTag("facebook_i_t_dialog") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("facebook_i_t_dialog") as DialogFragment
        // performClick returns true only if a click listener ran.
        assertTrue(dialog.requireView().findViewById<View>(R.id.close_text_view).performClick())
        AppDriver.idle()
        assertTrue(AppDriver.next(main) is LoginActivity)
        // Closing the dialog clears the stored credential and returns to the login screen.
        assertEquals("", AppDriver.prefs().userProfileCredential)
    }
}
