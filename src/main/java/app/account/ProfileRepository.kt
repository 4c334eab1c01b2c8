/*
 * Exposes the cached-profile manager, an IO-default dispatcher and a user id taken from
 * preferences.
 */
package app.account

import android.content.Context
import app.callbacks.ProfileManager
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProfileRepository(context: Context,
                        sharedPreferencesData: AppPreferences,
                        val myProfileSingleton: ProfileManager,
                        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Read once at construction, so later preference changes are not seen.
     */
    val userId = sharedPreferencesData.userProfileCredential

}
