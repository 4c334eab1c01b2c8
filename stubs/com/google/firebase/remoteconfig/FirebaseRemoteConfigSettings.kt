// Stand-in for firebase-config (Firebase Remote Config), which is not served: the settings object
// the app builds in app.callbacks.RemoteConfigSettingsInit, with only the members the app calls.
package com.google.firebase.remoteconfig

/** The fetch settings: how long fetched values stay fresh before the next fetch may run. */
class FirebaseRemoteConfigSettings private constructor(builder: Builder) {

    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchIntervalInSeconds

    class Builder {
        var minimumFetchIntervalInSeconds: Long = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
            private set

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            require(duration >= 0) { "Minimum interval between fetches has to be a non-negative number. $duration is an invalid argument" }
            minimumFetchIntervalInSeconds = duration
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(this)
    }

    companion object {
        /** Twelve hours, the library's default. */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS: Long = 12L * 60 * 60
    }
}
