/*
 * Holds the preferences whose userProfileCredential AndroidSubscribeCall sends as the access
 * token, plus a dispatcher that defaults to Dispatchers.IO.
 */
package app.account

import android.content.Context
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AndroidSubscribeDataSource(
    context: Context,
    val sharedPreferencesData: AppPreferences,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
)
