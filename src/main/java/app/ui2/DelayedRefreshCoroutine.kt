/*
 * Refreshes the conversations screen in two phases. Once the fragment is resumed, it shows the
 * empty state if the chat session is still connecting or the chat manager is loading, and the
 * error state otherwise. After 2.5 seconds and a second resume, it retries the chat connection.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.chat.ChatManager as ChatService
import app.chat.FirebaseSession as ChatClient
import app.session.sessionFor
import app.ui2.ChatFragment as ConversationsFragment
import kotlinx.coroutines.delay

suspend fun delayedRefresh(fragment: ConversationsFragment) {
    fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        if (sessionFor(fragment, ChatClient.Companion).isConnectPending || ChatService.getInstance().isLoading()) {
            fragment.showEmptyState()
        } else {
            fragment.showErrorState()
        }
    }

    delay(2500)

    fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        // The retry is skipped if the fragment has lost its context by the time it resumes again.
        if (fragment.context != null) {
            // A signed-out session first requests a Firebase token; a signed-in one asks the chat
            // manager to load the user's data.
            if (!sessionFor(fragment, ChatClient.Companion).isSignedIn) {
                sessionFor(fragment, ChatClient.Companion)
                    .requestFirebaseToken(
                        fragment.appPreferences.userId,
                        fragment.appPreferences.userProfileCredential
                    )
            } else {
                ChatService.getInstance()
                    .ensureLoaded(
                        fragment.appPreferences.userId
                    )
            }
        }
    }

}
