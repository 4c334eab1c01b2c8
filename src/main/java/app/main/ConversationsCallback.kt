package app.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chat.ChatManager
import app.ui2.ChatFragment
import app.ui2.ConversationsRefresher
import app.ui2.messagesResumeCoroutine2
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.launch

/**
 * A screen's listener on the conversation list (ChatManager.listeners), by kind of target:
 * 0 MainActivity, 1 ChatFragment, otherwise MessagesFragment. A target of the wrong type for its
 * kind throws ClassCastException.
 */
class ConversationsCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) {
    /** The list changed: the home screen and the chat list show it again; an open conversation
     * sends its read receipt if it became unread. */
    fun onConversationsChanged() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                activity.lifecycleScope.launch(block = SheetFragment(activity, null))
            }

            1 -> {
                val fragment = target as ChatFragment
                val empty = ChatManager.getInstance().isEmpty
                fragment.lifecycleScope.launch(block = ConversationsRefresher(fragment, empty, null))
            }

            else -> {
                val fragment = target as MessagesFragment
                fragment.lifecycleScope.launch { fragment.messagesResumeCoroutine2() }
            }
        }
    }

    /** Listening to the list was cancelled; ChatManager has emptied it. */
    fun onConversationsCancelled() {
        onConversationsChanged()
    }

    /** The first load of the list failed. */
    fun onLoadFailed() {
        onConversationsChanged()
    }

    /** A conversation left the list (unmatched): an open messages screen with that user closes. */
    fun onConversationRemoved(otherUserId: Long) {
        if (kind == 0 || kind == 1) {
            onConversationsChanged()
            return
        }
        val fragment = target as MessagesFragment
        if (fragment.viewModelV4().userId == otherUserId) {
            fragment.activity?.finish()
        }
    }
}
