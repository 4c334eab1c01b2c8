// Stand-in for the chat side of the app's backend: the server that works, with admin rights, on the
// chat database the app reads and writes (Firebase Realtime Database at CHAT_URL, here the
// in-memory stand-in of stubs/com/google/firebase/database shared by the JVM). Under "server/" it
// takes the tasks the app queues (messages_task, read_task), delivers messages into
// messages/{lower user id}-{higher user id}/{key}, keeps each user's chat list in
// conversations/{user id}/{sha256Hex("{user id}-{other user id}")} (the hash the app's tasks
// carry) and sends the message pushes. The app writes typing/ itself; the server leaves it alone.
package backend

import app.chat.sha256Hex
import app.chat2.ChatMessage
import app.chat2.ProfilePhotoData
import app.chat2.UserProfileData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import conversations.Conversation
import tasks.MessageTask
import tasks.ReadTask

class ChatServer(private val data: BackendData) {
    private val root = FirebaseDatabase.getInstance(CHAT_URL).getReference("server")

    /** Starts taking the tasks the app queues; each is handled once and removed. */
    fun attach() {
        root.child("messages_task").addValueEventListener(Queue(MessageTask::class.java) { synchronized(data) { deliver(it) } })
        root.child("read_task").addValueEventListener(Queue(ReadTask::class.java) { synchronized(data) { markRead(it.sender_id, it.receiver_id) } })
    }

    /** A task queue: every task in it is taken off by a transaction (so no task is handled twice), then handled. */
    private class Queue<T>(private val type: Class<T>, private val handle: (T) -> Unit) : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            for (child in snapshot.children) child.ref.runTransaction(object : Transaction.Handler {
                var task: T? = null

                override fun doTransaction(current: MutableData): Transaction.Result {
                    task = current.getValue(type) ?: return Transaction.abort()
                    current.value = null
                    return Transaction.success(current)
                }

                override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                    if (committed) task?.let(handle)
                }
            })
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    private fun messages(a: Long, b: Long): DatabaseReference = root.child("messages").child("${minOf(a, b)}-${maxOf(a, b)}")

    private fun conversation(owner: Long, other: Long): DatabaseReference =
        root.child("conversations").child(owner.toString()).child(sha256Hex("$owner-$other"))

    /** A key for a new message between [a] and [b], made as the app makes its own (push). */
    fun newKey(a: Long, b: Long): String = messages(a, b).push().key!!

    /** A message the app wrote under messages/ and queued: delivered when the users may chat, else taken back. */
    private fun deliver(task: MessageTask) {
        val from = data.users[task.sender_id]
        val to = data.users[task.receiver_id]
        val key = task.key ?: return
        if (from == null || to == null || from.deleted || !data.visible(from, to) || !data.mayChat(from, to)) {
            messages(task.sender_id, task.receiver_id).child(key).removeValue()
            return
        }
        deliver(from, to, key, ChatMessage(type = task.type ?: "text", text = task.text, giphy_url = task.giphy_url,
            giphy_id = task.giphy_id, giphy_width = task.giphy_width, giphy_height = task.giphy_height, photo_name = task.photo_name))
    }

    /**
     * Writes [message] from [from] to [to] under [key], sent now by the server's clock, makes it the last
     * message of both users' chat-list entries (read for the sender, unread for the receiver) and sends
     * the receiver its push.
     */
    fun deliver(from: User, to: User, key: String, message: ChatMessage) {
        message.key = key
        message.sender_id = from.id
        message.sent = true
        message.sent_date = System.currentTimeMillis()
        val fields = mapOf("type" to message.type, "text" to message.text, "sender_id" to from.id, "sent" to true,
            "sent_date" to message.sent_date, "giphy_url" to message.giphy_url, "giphy_id" to message.giphy_id,
            "giphy_width" to message.giphy_width.takeIf { message.giphy_url != null },
            "giphy_height" to message.giphy_height.takeIf { message.giphy_url != null }, "photo_name" to message.photo_name)
        // Only the delivered fields: a seen flag the receiver has set already stays.
        messages(from.id, to.id).child(key).updateChildren(fields.filterValues { it != null })
        data.messages.removeIf { it.content.key == key }
        data.messages += Message(from.id, to.id, message)
        conversation(from.id, to.id).setValue(entry(to, message, true, message.sent_date))
        conversation(to.id, from.id).setValue(entry(from, message, false, message.sent_date))
        data.push(to, data.pushData(from, message.type ?: "text", null, message.text ?: ""))
    }

    /**
     * A new match: the conversation opens with the match as its first message (the app shows its
     * banner while there is nothing else), and both users get an unread entry whose last message it is.
     */
    fun matched(a: User, b: User) {
        val now = System.currentTimeMillis()
        val match = ChatMessage(type = "match", key = newKey(a.id, b.id), sent = true, sent_date = now)
        messages(a.id, b.id).child(match.key!!).updateChildren(mapOf("type" to "match", "sent" to true, "sent_date" to now))
        data.messages += Message(a.id, b.id, match)
        conversation(a.id, b.id).setValue(entry(b, match, false, now))
        conversation(b.id, a.id).setValue(entry(a, match, false, now))
    }

    /** [reader] read the conversation with [other]: their entry (if there is one) turns read. */
    fun markRead(reader: Long, other: Long) = conversation(reader, other).runTransaction(object : Transaction.Handler {
        override fun doTransaction(current: MutableData): Transaction.Result {
            if (current.value == null) return Transaction.abort()
            current.child("read").value = true
            return Transaction.success(current)
        }

        override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {}
    })

    /** Unmatch or report: the conversation goes, its messages and both users' entries. */
    fun removeConversation(a: Long, b: Long) {
        data.messages.removeIf { it.between(a, b) }
        messages(a, b).removeValue()
        conversation(a, b).removeValue()
        conversation(b, a).removeValue()
    }

    /** A deleted account: every conversation it had. */
    fun removeUser(user: User) = data.users.keys.filter { it != user.id && (data.matched(user.id, it) || data.messages.any { m -> m.between(user.id, it) }) }
        .forEach { removeConversation(user.id, it) }

    /** Removes one delivered message; when it was the last one, both entries show the one before. */
    fun removeMessage(message: Message) {
        val wasLast = data.messages.lastOrNull { it.between(message.from, message.to) } === message
        data.messages -= message
        messages(message.from, message.to).child(message.content.key!!).removeValue()
        if (!wasLast) return
        val last = data.messages.lastOrNull { it.between(message.from, message.to) }?.content
        conversation(message.from, message.to).child("last_message").setValue(last)
        conversation(message.to, message.from).child("last_message").setValue(last)
    }

    private fun entry(other: User, last: ChatMessage, read: Boolean, date: Long) = Conversation().apply {
        other_user = UserProfileData().apply {
            user_id = other.id
            name = other.name
            is_admin = other.admin
            profile_photo = other.photos.firstOrNull()?.let { p ->
                ProfilePhotoData().apply { photo_id = p.id; photo_url = p.url; is_blurred = other.blurredPhotos }
            }
        }
        last_message = last
        this.read = read
        last_date = date
    }

    companion object {
        /** The chat database the app's chat code opens. */
        const val CHAT_URL = "https://chat-db.example/"
    }
}
