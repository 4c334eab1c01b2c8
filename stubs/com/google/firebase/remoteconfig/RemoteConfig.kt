// Stand-in for firebase-config (Firebase Remote Config), which is not served: the Kotlin entry
// points the app calls from Java as RemoteConfigKt (the instance and the settings builder).
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

/** The app's one Remote Config instance. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/** Builds settings with the given block applied to a fresh builder. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
