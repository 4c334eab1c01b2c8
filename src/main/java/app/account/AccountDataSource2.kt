/*
 * Carries the preferences store that getUser reads its access token from, plus a dispatcher
 * defaulting to IO.
 */
package app.account

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.prefs.AppPreferences

class AccountDataSource2(
    context: Context,
    val sharedPreferencesData: AppPreferences,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
)
