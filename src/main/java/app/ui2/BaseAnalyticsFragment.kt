/*
 * Base fragment that sends analytics events and user properties to both Firebase Analytics and
 * Flurry. onCreate fills firebaseAnalytics from Firebase.analytics, and until then every Firebase
 * call is skipped by the null-safe call while the Flurry calls still run. Every logging method
 * tags the Firebase event with appPreferences.userId under user_id_my, and logEventWithUserInfo
 * and logEventWithParams also send my_gender to Flurry. Every method catches any Exception and
 * passes its text to Logger.b, so a failure in one SDK call stops the rest of that method without
 * crashing.
 */
package app.ui2

import android.os.Bundle
import app.callbacks.CookieManager
import app.callbacks.ProfileManager
import app.callbacks.RemoteConfigHolder
import app.logging.Logger
import app.prefs.AppPreferences
import com.flurry.android.FlurryAgent
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.util.HashMap

open class BaseAnalyticsFragment : HiltInjectedFragment() {

    /**
     * Like the other lateinit fields, this must be assigned before a logging method runs. A read
     * before then throws inside the try and is only logged.
     */
    lateinit var appPreferences: AppPreferences

    lateinit var profileManager: ProfileManager

    internal lateinit var cookieManager: CookieManager

    var firebaseAnalytics: FirebaseAnalytics? = null

    lateinit var remoteConfigHolder: RemoteConfigHolder

    fun logEvent(event: String) {
        try {
            firebaseAnalytics?.logEvent(event, ParametersBuilder().apply {
                param("user_id_my", appPreferences.userId)
            }.bundle)
            // The second call runs only while a Flurry session is active. The Firebase event above
            // is sent either way.
            if (FlurryAgent.isSessionActive()) {
                FlurryAgent.logEvent(event)
            }
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }

    /**
     * Unlike logEvent, this calls Flurry without checking for an active session, and the Flurry
     * map also carries my_gender.
     */
    fun logEventWithUserInfo(event: String) {
        try {
            firebaseAnalytics?.logEvent(event, ParametersBuilder().apply {
                param("user_id_my", appPreferences.userId)
            }.bundle)
            val eventParams = HashMap<String, String?>()
            eventParams["user_id_my"] = "${appPreferences.userId}"
            eventParams["my_gender"] = appPreferences.userGender
            FlurryAgent.logEvent(event, eventParams)
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    /**
     * Null values are dropped and the rest are sent as toString(). For example, mapOf("screen" to
     * 3, "x" to null) adds only screen="3". A caller key named user_id_my, or my_gender for
     * Flurry, overwrites the built-in value because it is put later.
     */
    fun logEventWithParams(event: String, params: Map<String, *>) {
        try {
            firebaseAnalytics?.logEvent(event, ParametersBuilder().apply {
                param("user_id_my", appPreferences.userId)
                for (key in params.keys) {
                    val value = params[key]
                    if (value != null) {
                        param(key, value.toString())
                    }
                }
            }.bundle)
            val eventParamsFlurry = HashMap<String, String?>()
            eventParamsFlurry["user_id_my"] = "${appPreferences.userId}"
            eventParamsFlurry["my_gender"] = appPreferences.userGender
            for (key in params.keys) {
                val param = params[key]
                if (param != null) {
                    eventParamsFlurry[key] = param.toString()
                }
            }
            FlurryAgent.logEvent(event, eventParamsFlurry)
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }

    /**
     * The Firebase property receives the raw preference string, whatever it holds.
     */
    fun updateGenderProperty() {
        try {
            firebaseAnalytics?.let {
                it.setUserProperty("gender_my", appPreferences.userGender)
            }

            // Only "f" or "m", in any case, reach FlurryAgent.setGender. Any other gender value leaves it
            // unchanged.
            if (appPreferences.userGender.equals("f", ignoreCase = true)) {
                FlurryAgent.setGender(0.toByte())
            }
            if (appPreferences.userGender.equals("m", ignoreCase = true)) {
                FlurryAgent.setGender(1.toByte())
            }
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }

    fun updateUserId() {
        try {
            // Firebase gets the user id whenever onCreate has run, but Flurry gets it only during
            // an active session.
            firebaseAnalytics?.setUserId("${appPreferences.userId}")
            val userId = "${appPreferences.userId}"
            if (FlurryAgent.isSessionActive()) {
                FlurryAgent.setUserId(userId)
            }
        } catch (ex: Exception) {
            Logger.b(ex.toString())
        }
    }
}
