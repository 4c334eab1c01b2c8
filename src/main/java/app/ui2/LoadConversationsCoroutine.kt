/*
 * Picks a ChatFragment's conversation view from whether ChatManager is empty, rechecking once
 * after a short wait, then loads ChatManager's conversations into the adapter.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.chat.ChatManager
import kotlinx.coroutines.delay

internal suspend fun ChatFragment.loadConversations() {
    if (!ChatManager.getInstance().isEmpty()) {

        withResumed {
            showConversationsContent()
        }
    } else {

        // Gives ChatManager 300 ms to become non-empty before the empty view is chosen.
        delay(300L)
        withResumed {
            if (ChatManager.getInstance().isEmpty()) {
                showConversationsWithoutAdmin()
            } else {
                showConversationsContent()
            }
        }
    }

    withResumed {
        adapter.value.setItems(ChatManager.getInstance().conversations)
    }
}
