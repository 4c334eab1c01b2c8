/*
 * Holds an Android context, the app preferences and a coroutine dispatcher that defaults to
 * Dispatchers.IO, with an empty companion object.
 */
package app.account

import android.content.Context
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AccountDataSource(
    val context: Context,
    val sharedPreferencesData: AppPreferences,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    companion object
}
