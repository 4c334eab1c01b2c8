package app.ui2

import android.os.Bundle
import app.callbacks.CookieManager
import app.callbacks.ProfileManager
import app.callbacks.RemoteConfigHolder
import app.logging.Logger
import app.prefs.AppPreferences
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.util.Collections
import java.util.HashMap

/**
 * Analytics helpers for subclasses. Every logging method catches any exception and only logs it,
 * so a reporting failure never reaches the caller.
 */
open class BaseAnalyticsActivity : HiltInjectedFragment() {

    lateinit var appPreferences: AppPreferences

    lateinit var profileManager: ProfileManager

    lateinit var cookieManager: CookieManager

    /**
     * Null until onCreate runs, so events logged before then are skipped by the safe calls rather
     * than throwing.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    lateinit var remoteConfigHolder: RemoteConfigHolder

    fun logEvent(event: String) {
        try {
            firebaseAnalytics?.logEvent(event, ParametersBuilder().apply {
                param("user_id_my", appPreferences.userId)
            }.bundle)
            // The second call runs only when y5.l_2.a() returns true. The Firebase event above is
            // sent either way.
            if (y5.l_2.a()) {
                val myApp = n9.h_2.j()
                myApp.k(event, 2, Collections.emptyMap(), false, false)
            }
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }

    fun logEventWithUserInfo(event: String) {
        try {
            firebaseAnalytics?.logEvent(event, ParametersBuilder().apply {
                param("user_id_my", appPreferences.userId)
            }.bundle)
            val eventParams = HashMap<String, String?>()
            // String interpolation turns a null id into the text "null" rather than dropping the
            // key.
            eventParams["user_id_my"] = "${appPreferences.userId}"
            eventParams["my_gender"] = appPreferences.userGender
            y5.l_2.l(event, eventParams)
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    fun logEventWithParams(event: String, params: HashMap<String, String?>) {
        try {
            firebaseAnalytics?.logEvent(event, ParametersBuilder().apply {
                param("user_id_my", appPreferences.userId)
                for (key in params.keys) {
                    val value = params[key]
                    if (value != null) {
                        param(key, value)
                    }
                }
            }.bundle)
            val eventParamsFlurry = HashMap<String, String?>()
            eventParamsFlurry["user_id_my"] = "${appPreferences.userId}"
            eventParamsFlurry["my_gender"] = appPreferences.userGender
            // Caller entries are copied after the defaults, so a caller key "user_id_my" or
            // "my_gender" replaces them. Null values are skipped in both maps.
            for (key in params.keys) {
                val param = params[key]
                if (param != null) {
                    eventParamsFlurry[key] = param
                }
            }
            y5.l_2.l(event, eventParamsFlurry)
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }

    fun updateGenderProperty() {
        try {
            firebaseAnalytics?.let {
                it.setUserProperty("gender_my", appPreferences.userGender)
            }

            // Only "f" or "m", in any case, reach y5.l_2.p. Any other gender value leaves it
            // unchanged.
            if (appPreferences.userGender.equals("f", ignoreCase = true)) {
                y5.l_2.p(0.toByte())
            }
            if (appPreferences.userGender.equals("m", ignoreCase = true)) {
                y5.l_2.p(1.toByte())
            }
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }

    fun updateUserId() {
        try {
            firebaseAnalytics?.setUserId("${appPreferences.userId}")
            val userId = "${appPreferences.userId}"
            if (y5.l_2.a()) {
                val flurry = n9.h_2.j()
                // When this flag is false the id is not passed on, and only a warning is logged.
                if (!n9.h_2.y.get()) {
                    androidx.appcompat.app.b_2.a(2, "Invalid call to setUserId. Flurry is not initialized")
                } else {
                    flurry.d(n9.a1_2(3, flurry, userId))
                }
            }
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }
}
