/*
 * Writes messages to Android's log under one tag, at debug, error or warning level. @JvmStatic
 * lets Java call each function statically, and instance exposes the object itself as a field.
 */
package app.logging

import android.util.Log

/**
 * The app's log: messages, and errors that the callers report.
 */
object Logger {
    private const val TAG = "Valrolix"

    @JvmField
    val instance: Logger = this

    @JvmStatic
    @JvmOverloads
    fun log(message: String = "error") {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun e(message: String = "error") {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun b(message: String) {
        Log.w(TAG, message)
    }

    /**
     * This and the next two functions take no argument and write fixed texts.
     */
    @JvmStatic
    fun d() {
        Log.d(TAG, "upload failed")
    }

    @JvmStatic
    fun logFailure() {
        Log.e(TAG, "face verification failed")
    }

    @JvmStatic
    fun reportError() {
        Log.e(TAG, "photo upload failed")
    }
}
