package app.ui2

import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import androidx.lifecycle.withResumed
import com.facebook.login.LoginResult
import com.sylalor.social.app.valrolix.fragments.LoginFragment
import java.util.Date
import kotlinx.coroutines.launch

class LoginResultCallback(private val fragment: LoginFragment) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        val accessToken = AccessToken.getCurrentAccessToken()
        // Counts as logged in only with a current token whose expiry is not earlier than now.
        val isLoggedIn = accessToken != null && !Date().after(accessToken.expires)

        if (isLoggedIn) {
            val token = result.accessToken.token
            // lifecycleScope cancels the login coroutine when the fragment's lifecycle is
            // destroyed.
            fragment.lifecycleScope.launch {
                LoginLocaleTask(fragment, token).run()
            }
        } else {
            fragment.lifecycleScope.launch {
                LoginLocaleTask(fragment, null).run()
            }
        }
    }

    /** The user closed the Facebook dialog: the screen stops waiting. */
    override fun onCancel() {
        fragment.lifecycleScope.launch {
            fragment.withResumed { fragment.hideProgress() }
        }
    }

    /** The Facebook login failed: the screen shows the general error. */
    override fun onError(error: FacebookException) {
        fragment.lifecycleScope.launch {
            LoginLocaleTask(fragment, null).run()
        }
    }
}
