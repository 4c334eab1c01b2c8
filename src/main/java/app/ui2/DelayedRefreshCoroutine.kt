package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import chat.ChatClient
import chat.ChatService
import kotlinx.coroutines.delay

/**
 * First reports chat state, then 2.5 seconds later either requests a token or loads chat for the
 * user.
 */
suspend fun delayedRefresh(fragment: ConversationsFragment) {
    fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        if (re.m_2.k(fragment, ChatClient.Companion).isConnected || ChatService.getInstance().isReady()) {
            fragment.onChatReady()
        } else {
            fragment.onChatNotReady()
        }
    }

    // The delay starts only after the first block has run, and the second block may wait longer
    // for RESUMED.
    delay(2500)

    fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        // The token or load step is skipped if the fragment is detached by then.
        if (fragment.context != null) {
            if (!re.m_2.k(fragment, ChatClient.Companion).isRegistered) {
                re.m_2.k(fragment, ChatClient.Companion)
                    .requestFirebaseToken(
                        fragment.getPreferences().getUserId(),
                        fragment.getPreferences().getUserName()
                    )
            } else {
                ChatService.getInstance()
                    .ensureLoaded(
                        fragment.getPreferences().getUserId()
                    )
            }
        }
    }

}
