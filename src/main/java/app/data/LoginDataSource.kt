package app.data

import app.callbacks.RemoteConfigHolder
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The sign-in with Facebook: the request itself is requestFacebookLogin (app.account), run on
 * ioDispatcher; the country reported with it comes from Remote Config.
 */
class LoginDataSource(
    val ioDispatcher: CoroutineDispatcher,
    val remoteConfig: RemoteConfigHolder,
)
