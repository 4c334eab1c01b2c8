package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.delay

/** Waits 300 ms, then calls [MessagesFragment.showMatchBanner] once the fragment is at least resumed. */
suspend fun MessagesFragment.resumeMessagesAfterDelay() {
    delay(300L)
    // This suspends until RESUMED. If the lifecycle is destroyed first, the banner is never shown.
    lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) { showMatchBanner() }
}
