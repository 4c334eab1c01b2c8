/*
 * Receives a value read of a user's conversation list on behalf of a ChatManager. On cancel it
 * resets the manager's loaded flags, clears its conversation and unread-count collections and
 * reports failure to each listener. On data it marks the load done and attaches the manager's
 * child callback to that user's conversations. It then schedules a refresh in the screen that owns
 * each listener.
 */
package app.chat

import app.main.ConversationsCallback
import app.main.SheetFragment
import conversations.Conversation
import app.ui2.ChatFragment
import app.ui2.ConversationsRefresher
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.launch

internal class ConversationsValueListener(
    private val owner: ChatManager,
    private val userId: Long,
) : ValueEventListener {
    override fun onCancelled(e: DatabaseError) {
        owner.conversationLoaded = false
        owner.loading = true
        owner.conversations!!.clear()
        owner.unreadCounts!!.clear()
        for (listener in owner.listeners.values) listener.onLoadFailed()
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // After the loop this holds only the last child's value, or null when the snapshot has no
        // children; that null check is what ConversationsRefresher receives as nullData.
        var snapshot: Conversation? = null
        for (child in dataSnapshot.children) snapshot =
            child.getValue<Conversation>(Conversation::class.java)

        owner.conversationLoaded = true
        owner.loading = false

        // connect child listener
        synchronized(owner) {
            // Ordering by last_date with limitToLast(500) keeps the 500 conversations with the
            // highest last_date values; the call runs while the manager's lock is held.
            FirebaseDatabase.getInstance("https://chat-db.example/")
                .getReference("server").child("conversations").child(userId.toString())
                .orderByChild("last_date")
                .limitToLast(500)
                .addChildEventListener(owner.callback)
        }

        // handle callbacks
        for (listener in owner.listeners.values) {
            val nullData = (snapshot == null)
            val callback = listener as ConversationsCallback

            // Kind 0 expects a MainActivity target and kind 1 a ChatFragment; any other kind is
            // skipped. A listener that is not a ConversationsCallback, or a target of the wrong
            // type, throws ClassCastException.
            when (callback.kind) {
                0 -> {
                    val mainActivity = callback.target as MainActivity
                    mainActivity.lifecycleScope.launch(
                        block = SheetFragment(mainActivity, null)
                    )
                }

                1 -> {
                    val chatFragment = callback.target as ChatFragment
                    chatFragment.lifecycleScope.launch(
                        block = ConversationsRefresher(chatFragment, nullData, null)
                    )
                }
            }
        }
    }
}
