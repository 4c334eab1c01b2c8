/*
 * Suspends until the chat fragment is resumed, then refreshes its notification banner.
 */
package app.ui2

import androidx.lifecycle.withResumed

internal suspend fun ChatFragment.lifecycleResumedCoroutine() {
    lifecycle.withResumed {
        updateNotificationBanner()
    }
}
