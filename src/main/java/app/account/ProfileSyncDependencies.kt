package app.account

import android.content.Context
import app.callbacks.ProfileManager
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds what profile sync needs. ioDispatcher defaults to Dispatchers.IO and can be overridden by
 * the caller.
 */
class ProfileSyncDependencies(
    val context: Context,
    val sharedPreferencesData: AppPreferences,
    val myProfileSingleton: ProfileManager,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * This empty companion lets extension functions be declared as
     * ProfileSyncDependencies.Companion members.
     */
    companion object
}
