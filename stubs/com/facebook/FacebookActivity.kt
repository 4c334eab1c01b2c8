// Stand-in for com.facebook.FacebookActivity of the Facebook SDK (facebook-common 16.3): the screen
// LoginManager starts for a login, which signs in through the Facebook app or Facebook's web
// dialog; neither is here. This one answers the LoginClient.Request of its intent the way the
// SDK's own LoginFragment does (setResult with a LoginClient.Result under LoginFragment.RESULT_KEY,
// then finish): a token result for the Facebook account signed in on this device ([account]),
// granting the permissions asked, or a cancel result when no account is signed in. Only the
// members the SDK's login path uses (the class and its constructor).
package com.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import java.util.Date

open class FacebookActivity : FragmentActivity() {

    /** A Facebook account as the Facebook app on the device holds it: its user id and access token. */
    class Account(val userId: String, val token: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.getBundleExtra(LoginFragment.REQUEST_KEY)
        extras?.classLoader = LoginClient.Request::class.java.classLoader
        @Suppress("DEPRECATION")
        val request = extras?.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)
        if (request == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val signedIn = account
        val result = if (signedIn == null) {
            LoginClient.Result.createCancelResult(request, "User canceled log in.")
        } else {
            val now = System.currentTimeMillis()
            val token = AccessToken(
                signedIn.token, request.applicationId, signedIn.userId, request.permissions, emptyList(), emptyList(),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(now + TOKEN_LIFETIME), Date(now),
                Date(now + TOKEN_LIFETIME), "facebook",
            )
            LoginClient.Result.createTokenResult(request, token)
        }
        val data = Intent().putExtras(Bundle().apply { putParcelable(RESULT_KEY, result) })
        setResult(if (signedIn == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        /** LoginFragment.RESULT_KEY (internal to the SDK): where LoginManager reads the result. */
        private const val RESULT_KEY = "com.facebook.LoginFragment:Result"

        /** 60 days, the life of a long-lived Facebook user token. */
        private const val TOKEN_LIFETIME = 60L * 24 * 3600 * 1000

        /** The account signed in to Facebook on this device; null when nobody is. */
        @JvmStatic
        @Volatile
        var account: Account? = null
    }
}
