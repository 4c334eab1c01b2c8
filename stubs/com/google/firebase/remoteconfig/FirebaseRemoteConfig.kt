// Stand-in for firebase-config (Firebase Remote Config), which is not served. Keeps the config in
// memory: the defaults (from a map or from the app's defaults XML resource, <defaultsMap> of
// <entry><key/><value/></entry>). There is no config server: a fetch succeeds and brings no values
// of its own, so reads give the defaults, then the library's static defaults ("", false, 0). Only
// the members the app calls.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val lock = Any()
    private val defaults = HashMap<String, String>()
    private var fetchedSinceActivate = false
    private var lastFetchMillis = -1L
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        synchronized(lock) { this.settings = settings }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(lock) {
            this.defaults.clear()
            for ((key, value) in defaults) this.defaults[key] = value.toString()
        }
        return Tasks.forResult(null)
    }

    /** Reads the defaults from an XML resource of the app (through the default FirebaseApp's context). */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        return try {
            val context: Context = FirebaseApp.getInstance().applicationContext
            setDefaultsAsync(parseDefaults(context.resources.getXml(resourceId)))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /**
     * Fetches the config (no server: the fetch succeeds with no values) unless the last fetch is
     * younger than the minimum fetch interval, then activates what was fetched.
     */
    fun fetchAndActivate(): Task<Boolean> {
        synchronized(lock) {
            val now = System.currentTimeMillis()
            if (lastFetchMillis < 0 || now - lastFetchMillis >= settings.minimumFetchIntervalInSeconds * 1000) {
                lastFetchMillis = now
                fetchedSinceActivate = true
            }
        }
        return activate()
    }

    /** Activates the last fetch (it brings no values); true when there was a fetch not yet activated. */
    fun activate(): Task<Boolean> {
        synchronized(lock) {
            if (!fetchedSinceActivate) return Tasks.forResult(false)
            fetchedSinceActivate = false
            return Tasks.forResult(true)
        }
    }

    private fun value(key: String): String? = synchronized(lock) { defaults[key] }

    fun getString(key: String): String = value(key) ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean {
        val value = value(key) ?: return DEFAULT_VALUE_FOR_BOOLEAN
        return when (value.lowercase()) {
            "1", "true", "t", "yes", "y", "on" -> true
            else -> DEFAULT_VALUE_FOR_BOOLEAN
        }
    }

    fun getLong(key: String): Long {
        val value = value(key) ?: return DEFAULT_VALUE_FOR_LONG
        return value.trim().toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG
    }

    private fun parseDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        parser.use {
            var event = it.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = it.name
                    XmlPullParser.END_TAG -> {
                        if (it.name == "entry") {
                            if (key != null && value != null) result[key!!] = value!!
                            key = null
                            value = null
                        }
                        tag = null
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = it.text
                        "value" -> value = it.text
                    }
                }
                event = it.next()
            }
        }
        return result
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_BOOLEAN = false

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: synchronized(this) { instance ?: FirebaseRemoteConfig().also { instance = it } }
    }
}
