/*
 * Reacts to a value read on a chat query for a ChatConnection. Either outcome clears listening. A
 * cancellation marks the connection failed and calls onLoadFailed on each registered listener. A
 * successful read marks the initial load done and launches MessagesResumeCoroutine4 in each
 * listener fragment's lifecycle scope.
 */
package app.chat

import app.ui2.MessagesResumeCoroutine4
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.launch

internal class ChatValueListener(
    private val owner: ChatConnection,
    private val query: Query,
) : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        owner.listening = false
        owner.initialLoadDone = false
        owner.error = true
        for (listener in owner.listeners.values) {
            listener.onLoadFailed()
        }
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        owner.listening = false
        owner.initialLoadDone = true
        owner.error = false
        for (listener in owner.listeners.values) {
            val fragment = listener.fragment
            val coroutineScope = fragment.lifecycleScope
            coroutineScope.launch(block = MessagesResumeCoroutine4(fragment))
        }
        // The child listener is attached only after a successful read, so a cancelled read leaves
        // the query without it.
        query.addChildEventListener(owner.childListener)
    }
}
