package app.account

import android.content.Context
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * context is only a constructor parameter and is not kept; only the preferences and the dispatcher
 * are stored.
 */
class SubscriptionDataSource(
    context: Context,
    val sharedPreferencesData: AppPreferences,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
)
