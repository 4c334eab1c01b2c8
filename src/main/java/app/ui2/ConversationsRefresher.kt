package app.ui2

import androidx.lifecycle.withResumed
import app.chat.ChatManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block ConversationsCallback launches in the chat list's lifecycleScope when the conversation
 * list changed: once the screen is resumed it shows the list again, or the empty state when
 * [empty]. `completion` is the continuation the caller passes (null); the block gets its own when
 * launched.
 */
fun ConversationsRefresher(fragment: ChatFragment, empty: Boolean, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    fragment.withResumed {
        fragment.adapter.value.setItems(ChatManager.getInstance().conversations)
        if (empty) {
            fragment.showConversationsWithoutAdmin()
        } else {
            fragment.showConversationsContent()
        }
    }
}
