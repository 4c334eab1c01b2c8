package app.ui2

import app.caches.MatchesCache
import app.chat.ChatManager
import app.loaders.CacheLoader
import app.sources.CacheSource
import kotlin.jvm.internal.Lambda

/**
 * kind selects the behaviour. With 0, a ConversationsFragment is refreshed; with 1, a CacheLoader
 * is built from the cache with flag true. Each constructor fixes target's type to match its kind.
 */
class ConversationsRefreshTask private constructor(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean
) : Lambda<Any>(0), () -> Any {

    constructor(flag: Boolean, fragment: ConversationsFragment) : this(0, fragment, flag)

    constructor(matchesCache: MatchesCache) : this(1, matchesCache, true)

    override fun invoke(): Any = when (kind) {
        0 -> {
            val fragment = target as ConversationsFragment
            // The admin-free view is shown only when the chat list is empty and flag is set;
            // otherwise the error state is shown. The adapter is refilled in both cases.
            if (ChatManager.getInstance().isEmpty && flag) {
                fragment.showConversationsWithoutAdmin()
            } else {
                fragment.showErrorState()
            }
            val adapter = fragment.adapter
            val conversations = ChatManager.getInstance().conversationsList
            adapter.setItems(conversations)
            Unit
        }
        else -> CacheLoader(target as CacheSource, flag)
    }
}
