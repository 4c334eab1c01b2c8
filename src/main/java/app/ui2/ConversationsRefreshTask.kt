/*
 * Refreshes a conversations screen as a no-argument callable: invoke picks one of two fragment
 * states from ChatManager's emptiness and the flag, then passes the manager's current
 * conversations to the fragment's adapter. The public constructor always sets kind to 0.
 */
package app.ui2

import app.chat.ChatManager
import app.ui2.ChatFragment as ConversationsFragment
import kotlin.jvm.internal.Lambda

/**
 * kind selects the behaviour. With 0, a ConversationsFragment is refreshed. The constructor fixes
 * target's type to match its kind.
 */
class ConversationsRefreshTask private constructor(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean
) : Lambda<Any>(0), () -> Any {

    constructor(flag: Boolean, fragment: ConversationsFragment) : this(0, fragment, flag)

    override fun invoke(): Any = when (kind) {
        0 -> {
            val fragment = target as ConversationsFragment
            if (ChatManager.getInstance().isEmpty && flag) {
                fragment.showConversationsWithoutAdmin()
            } else {
                fragment.showErrorState()
            }
            // setItems runs after either state call, so the adapter gets the conversations even
            // when showErrorState was chosen.
            val adapter = fragment.adapter.value
            val conversations = ChatManager.getInstance().conversations
            adapter.setItems(conversations)
            Unit
        }
        else -> throw IllegalStateException("No conversations task of kind $kind")
    }
}
