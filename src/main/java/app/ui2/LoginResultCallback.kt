package app.ui2

import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.sylalor.social.app.valrolix.fragments.LoginFragment
import java.util.Date
import kotlinx.coroutines.launch

class LoginResultCallback(private val fragment: LoginFragment) : x5.f0_2<com.facebook.login.v0_2> {
    override fun onSuccess(result: com.facebook.login.v0_2) {
        val accessToken = AccessToken.getCurrentAccessToken()
        // Counts as logged in only with a current token whose a value is not earlier than now.
        val isLoggedIn = accessToken != null && !Date().after(accessToken.a)

        if (isLoggedIn) {
            val token = result.a.e
            // lifecycleScope cancels the login coroutine when the fragment's lifecycle is
            // destroyed.
            fragment.lifecycleScope.launch {
                fragment.loginWithToken(token)
            }
        } else {
            fragment.lifecycleScope.launch {
                fragment.loginWithoutToken()
            }
        }
    }
}
