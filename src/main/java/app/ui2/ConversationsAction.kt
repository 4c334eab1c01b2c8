package app.ui2

import app.chat.messages.ChatAdapter
import app.chat.ChatManager
import app.chat.FirebaseSession

/**
 * Runs one conversations action chosen by switchId. Only 0 returns a value, an adapter; the rest
 * return Unit.
 */
class ConversationsAction(
    private val fragment: ConversationsFragment,
    private val switchId: Int
) : () -> Any {

    override fun invoke(): Any {
        val b = fragment
        when (switchId) {
            0 -> {
                return ChatAdapter(
                    b.state,
                    b.cookieManager,
                    b.adapterListener
                )
            }
            1 -> {
                // Rebinds every current row without changing the item count.
                b.adapter.let { it.notifyItemRangeChanged(0, it.items.size) }
            }
            2 -> {
                // Picks the empty or content view before the items are handed to the adapter.
                if (ChatManager.getInstance().isEmpty) b.showEmptyState()
                else b.showConversationsContent()

                // set items to adapter
                b.adapter.setItems(ChatManager.getInstance().conversationsList)
            }
            3 -> {
                if (ChatManager.getInstance().isEmpty) b.showEmptyState()
                else {
                    b.showConversationsContent()
                }
            }
            4 -> b.showConversationsContent()
            5 -> {
                // set items to adapter
                b.adapter.setItems(ChatManager.getInstance().conversationsList)
            }
            6 -> {
                // Signed in or still loading shows progress; only when neither holds is the error
                // shown. Case 8 does the same.
                if (FirebaseSession.getInstance(b.requireContext()).isSignedIn || ChatManager.getInstance().isLoading) {
                    b.showProcessing()
                } else {
                    b.showErrorState()
                }
            }
            7 -> {
                // Checks context first because requireContext throws when the fragment is
                // detached.
                if (b.context != null) {
                    // Without a Firebase token one is requested; marking read happens only once a
                    // token exists. Case 9 does the same.
                    if (!FirebaseSession.getInstance(b.requireContext()).hasFirebaseToken) {
                        val session = FirebaseSession.getInstance(b.requireContext())
                        val userId = b.userInfo().userId
                        session.requestFirebaseToken(b.userInfo().username, userId)
                    } else {
                        ChatManager.getInstance().markRead(b.userInfo().username)
                    }
                }
            }
            8 -> {
                if (FirebaseSession.getInstance(b.requireContext()).isSignedIn || ChatManager.getInstance().isLoading) {
                    b.showProcessing()
                } else {
                    b.showErrorState()
                }
            }
            9 -> {
                if (b.context != null) {
                    if (!FirebaseSession.getInstance(b.requireContext()).hasFirebaseToken) {
                        val session = FirebaseSession.getInstance(b.requireContext())
                        val userId = b.userInfo().userId
                        session.requestFirebaseToken(b.userInfo().username, userId)
                    } else {
                        ChatManager.getInstance().markRead(b.userInfo().username)
                    }
                }
            }
            else -> b.startProfileSetup()
        }
        return Unit
    }
}
