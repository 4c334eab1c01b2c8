/*
 * Holds the preferences from which StartVerificationCall and CompleteVerificationCall read the
 * user credential, plus an IO dispatcher.
 */
package app.account

import android.content.Context
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VerificationRepository(
    context: Context,
    val sharedPreferencesData: AppPreferences,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
)
