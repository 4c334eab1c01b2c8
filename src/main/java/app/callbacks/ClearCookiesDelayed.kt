package app.callbacks

import kotlinx.coroutines.delay

internal suspend inline fun CookieManager.clearCookiesDelayed(key: String) {
    // Requests the cookies again after two minutes
    delay(120000)
    // Runs after 120000 ms; cancelling refreshJob during the delay skips this refresh.
    refresh(key)
}
