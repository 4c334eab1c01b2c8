package app.data

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher the start screen checks the stored Facebook access token on; the check itself is
 * FacebookTokenValidation (app.account).
 */
class NotificationDataSource(val ioDispatcher: CoroutineDispatcher)
