/*
 * Maps switchId to one action on the conversations fragment. Branch 0 builds and returns a chat
 * adapter; the rest switch the fragment between content, empty, error and no-admin states, refresh
 * the adapter, start sign-in or open profile completion, and return Unit. Conversation data and
 * loading status come from the shared ChatManager instance, and sign-in status from the session
 * that sessionFor returns.
 */
package app.ui2

import app.chat.messages.ChatAdapter
import app.chat.ChatManager
import app.chat.FirebaseSession
import app.session.sessionFor
import app.ui2.ChatFragment as ConversationsFragment

class ConversationsAction(
    private val fragment: ConversationsFragment,
    private val switchId: Int
) : () -> Any {

    override fun invoke(): Any {
        val b = fragment
        when (switchId) {
            0 -> {
                return ChatAdapter(
                    b.profileManager,
                    b.cookieManager,
                    b.adapterListener
                )
            }
            1 -> {
                // Marks every current item as changed, from position 0 to the item count, without
                // replacing the list.
                b.adapter.value.let { it.notifyItemRangeChanged(0, it.items.size) }
            }
            2 -> {
                // The view state is chosen before the items are handed to the adapter; with an
                // empty ChatManager the no-admin view is shown, yet the adapter still receives the
                // conversations.
                if (ChatManager.getInstance().isEmpty) b.showConversationsWithoutAdmin()
                else b.showConversationsContent()

                // set items to adapter
                b.adapter.value.setItems(ChatManager.getInstance().conversations)
            }
            3 -> {
                if (ChatManager.getInstance().isEmpty) b.showConversationsWithoutAdmin()
                else {
                    b.showConversationsContent()
                }
            }
            4 -> b.showConversationsContent()
            5 -> {
                // set items to adapter
                b.adapter.value.setItems(ChatManager.getInstance().conversations)
            }
            6 -> {
                // While signed in or still loading, the empty state is shown; only when neither
                // holds does the error state appear.
                if (sessionFor(b, FirebaseSession).isSignedIn || ChatManager.getInstance().isLoading) {
                    b.showEmptyState()
                } else {
                    b.showErrorState()
                }
            }
            7 -> {
                if (b.context != null) {
                    // Without a signed-in session, a token request starts with the stored user id
                    // and credential; once signed in, markRead is called with the stored user id
                    // instead. Nothing happens when the fragment has no context.
                    if (!sessionFor(b, FirebaseSession).isSignedIn) {
                        val session = sessionFor(b, FirebaseSession)
                        val userId = b.appPreferences.userProfileCredential
                        session.requestFirebaseToken(b.appPreferences.userId, userId)
                    } else {
                        ChatManager.getInstance().markRead(b.appPreferences.userId)
                    }
                }
            }
            8 -> {
                if (sessionFor(b, FirebaseSession).isSignedIn || ChatManager.getInstance().isLoading) {
                    b.showEmptyState()
                } else {
                    b.showErrorState()
                }
            }
            9 -> {
                if (b.context != null) {
                    if (!sessionFor(b, FirebaseSession).isSignedIn) {
                        val session = sessionFor(b, FirebaseSession)
                        val userId = b.appPreferences.userProfileCredential
                        session.requestFirebaseToken(b.appPreferences.userId, userId)
                    } else {
                        ChatManager.getInstance().markRead(b.appPreferences.userId)
                    }
                }
            }
            else -> b.openProfileCompletion()
        }
        return Unit
    }
}
