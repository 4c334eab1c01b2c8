/*
 * Groups the app preferences, the remote-config holder and a coroutine dispatcher that defaults to
 * Dispatchers.IO when a caller passes none.
 */
package app.account

import app.callbacks.RemoteConfigHolder
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ConfigRepository(val sharedPreferencesData: AppPreferences,
                       val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
                       val remoteConfigSingleton: RemoteConfigHolder
 )
