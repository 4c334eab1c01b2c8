/*
 * Helpers shared by the sign-in tests, plus the email sign-up, sign-in and password-reset tests.
 * loginScreen starts from the launcher and returns the login screen. fromLogin taps one of its
 * buttons and opens the resulting screen. home waits for the hop to MainActivity and opens it.
 * FacebookSignInTest in the same package uses loginScreen, home and string, so changes to them
 * affect both files.
 */
package com.sylalor.social.app.valrolix.signin

import android.app.Activity
import android.widget.EditText
import com.flurry.android.FlurryAgent
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.EmailSignUpActivity
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.ResetPasswordActivity
import com.sylalor.social.app.valrolix.activities.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The login screen of a user without a session, as the launcher shows it. */
internal fun loginScreen(): Activity {
    // Evaluated only for its side effect, before the app launches.
    AppDriver.server
    val launched = AppDriver.launch()
    // If the launcher activity finishes at once, the screen it started is the login screen.
    // Otherwise the launched activity is the login screen itself.
    return if (launched.isFinishing) AppDriver.next(launched) else launched
}

/** Taps [button] on the login screen and returns the screen it opens. */
internal fun fromLogin(button: Int): Activity = loginScreen().let { AppDriver.click(it, button); AppDriver.next(it) }

/** Waits until [activity] started MainActivity (the home screen) and opens it. */
internal fun home(activity: Activity): Activity {
    // Sign-in is asynchronous, so the test waits for the intent rather than checking it right
    // away.
    AppDriver.waitFor("home screen") { AppDriver.startedIntent(activity)?.component?.className == MainActivity::class.java.name }
    return AppDriver.next(activity)
}

/**
 * Resolves a string resource through the application, so expected texts match what the app shows.
 */
internal fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {

    // A null password leaves the password field untouched, so it stays empty.
    private fun signIn(email: String, password: String?): Activity {
        val screen = fromLogin(R.id.login_button)
        assertTrue(screen is SignInActivity)
        AppDriver.type(screen, R.id.email_input, email)
        password?.let { AppDriver.type(screen, R.id.password_input, it) }
        AppDriver.click(screen, R.id.login_button)
        return screen
    }

    @Test
    fun signUpWithEmailLandsOnHome() {
        val screen = fromLogin(R.id.email_button)
        assertTrue(screen is EmailSignUpActivity)
        // newId makes the address unique, so tests sharing the server data do not collide on an
        // existing email.
        val email = "new${AppDriver.server.data.newId()}@example.com"
        AppDriver.type(screen, R.id.name_input_edittext, "Nadia")
        AppDriver.type(screen, R.id.email_input_edittext, email)
        AppDriver.type(screen, R.id.password_input_edittext, "longsecret")
        // The first next moves to the gender step. The second next submits the sign-up.
        AppDriver.click(screen, R.id.next_button)
        AppDriver.click(screen, R.id.female_icon)
        AppDriver.click(screen, R.id.next_button)
        val main = home(screen)
        // single fails if zero or several users hold this email.
        val user = AppDriver.server.data.users.values.single { it.email == email }
        assertEquals("Nadia", user.name)
        assertEquals("f", user.gender)
        // The new id is saved in preferences as the signed-in user.
        assertEquals(user.id, AppDriver.prefs().userId)
        assertTrue(main is MainActivity && !main.isFinishing)
        // The new user's id reaches the analytics with the events that follow.
        assertEquals("${user.id}", FlurryAgent.getLoggedEvents().last().userId)
    }

    @Test
    fun signUpRefusesShortPasswordAndTakenEmail() {
        // An existing user, whose email the sign-up then reuses.
        val taken = AppDriver.newUser()
        val screen = fromLogin(R.id.email_button)
        AppDriver.type(screen, R.id.name_input_edittext, "Nadia")
        AppDriver.type(screen, R.id.email_input_edittext, taken.email)
        AppDriver.type(screen, R.id.password_input_edittext, "short")
        // "short" has five characters, too few for the button to be enabled.
        assertFalse(screen.findViewById<android.view.View>(R.id.next_button).isEnabled)
        // Ten characters enable the button.
        AppDriver.type(screen, R.id.password_input_edittext, "longsecret")
        AppDriver.click(screen, R.id.next_button)
        AppDriver.click(screen, R.id.male_icon)
        AppDriver.click(screen, R.id.next_button)
        // The taken email is refused only at submission, when the server answers.
        AppDriver.waitFor("email exists") { AppDriver.hasText(screen, string(R.string.error_email_exists)) }
        // No screen was started, so the user stays on sign-up.
        assertNull(AppDriver.startedIntent(screen))
    }

    @Test
    fun signInWithEmailLandsOnHome() {
        val user = AppDriver.newUser()
        // signIn types both fields and taps login. home then waits for MainActivity.
        val main = home(signIn(user.email, user.password))
        assertEquals(user.id, AppDriver.prefs().userId)
        assertTrue(main is MainActivity && !main.isFinishing)
    }

    @Test
    fun signInRefusesWrongPasswordAndEmptyField() {
        val user = AppDriver.newUser()
        val wrong = signIn(user.email, "wrong-password")
        // A wrong password gets the same message as an unknown email.
        AppDriver.waitFor("wrong password") { ShadowToast.getTextOfLatestToast() == string(R.string.error_email_not_exists_or_password_wrong) }
        assertNull(AppDriver.startedIntent(wrong))
        // No password typed: nothing is sent.
        val toasts = ShadowToast.shownToastCount()
        val empty = signIn(user.email, null)
        // Gives any request a second to come back before counting toasts.
        AppDriver.idle(1000)
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertNull(AppDriver.startedIntent(empty))
    }

    @Test
    fun resetPasswordMailsANewOne() {
        val user = AppDriver.newUser()
        val signIn = fromLogin(R.id.login_button)
        AppDriver.click(signIn, R.id.reset_password_text_view)
        val reset = AppDriver.next(signIn)
        assertTrue(reset is ResetPasswordActivity)
        assertTrue(reset.findViewById<EditText>(R.id.email_input_edit_text).isShown)
        // An unknown email: the field shows that failure's own message, the screen stays.
        AppDriver.type(reset, R.id.email_input_edit_text, "nobody@example.com")
        AppDriver.click(reset, R.id.reset_button)
        val field = reset.findViewById<EditText>(R.id.email_input_edit_text)
        AppDriver.waitFor("error") { field.error?.toString() == string(R.string.reset_password_email_not_found) }
        assertFalse(reset.isFinishing)
        AppDriver.type(reset, R.id.email_input_edit_text, user.email)
        AppDriver.click(reset, R.id.reset_button)
        // The screen closes only after a successful reset.
        AppDriver.waitFor("reset") { reset.isFinishing }
        assertEquals(string(R.string.recovery_message_sent), ShadowToast.getTextOfLatestToast())
        // The test server records each sent mail as a pair whose first value is the recipient.
        assertTrue(AppDriver.server.data.mails.any { it.first == user.email })
    }
}
