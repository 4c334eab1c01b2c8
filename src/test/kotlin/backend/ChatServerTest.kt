package backend

import android.app.Application
import android.os.Looper
import api.ApiService
import app.chat.sha256Hex
import app.chat2.ChatMessage
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.sylalor.social.app.valrolix.api.postbodies.CreateUserBody
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import conversations.Conversation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.message.TextMessage
import tasks.MessageTask
import tasks.ReadTask

/** The chat server on the chat database, fed the way the app's chat code (app.chat.ChatThread) writes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatServerTest {
    private val server = TestBackend.server
    private val api = ApiService.service
    private val db = FirebaseDatabase.getInstance(ChatServer.CHAT_URL).getReference("server")

    private fun signUp(gender: String) = runBlocking {
        api.createUser(CreateUserBody("chat${server.data.newId()}@example.com", "Sam", "secret1", "05/14/1990", gender, "en",
            "Google", "Google", "Pixel", "board", "hw", "boot", "android", "empty", "GB"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> read(path: String, type: Class<T>): T? {
        var value: T? = null
        db.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.getValue(type) }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return value
    }

    private fun entry(owner: Long, other: Long) = read("conversations/$owner/${sha256Hex("$owner-$other")}", Conversation::class.java)

    @Test
    fun matchMessageReadAndUnmatch() {
        val him = signUp("m")
        val man = him.userId
        val woman = signUp("f")
        api.swipe(SwipeBody(woman.userId, true), him.token).execute()
        assertTrue(api.swipe(SwipeBody(man, true), woman.token).execute().body()!!.matched)
        assertEquals("match", entry(man, woman.userId)!!.last_message!!.type)
        assertEquals(false, entry(woman.userId, man)!!.read)

        // ChatThread.sendText and enqueueTextTask: the message under messages/, then its task.
        val message = db.child("messages/${minOf(man, woman.userId)}-${maxOf(man, woman.userId)}").push()
        message.setValue(TextMessage(ServerValue.TIMESTAMP, "text", "Salam", man, false, -1L, false))
        db.child("messages_task").push().setValue(MessageTask("text", "Salam", sha256Hex("$man-${woman.userId}"), message.key, man, woman.userId))
        idle()
        assertTrue(read("messages/${message.ref.parent!!.key}/${message.key}", ChatMessage::class.java)!!.sent)
        val hers = entry(woman.userId, man)!!
        assertEquals(listOf("Salam", man, false), listOf(hers.last_message!!.text, hers.other_user!!.user_id, hers.read))
        assertEquals(true, entry(man, woman.userId)!!.read)
        assertNull(read("messages_task", Any::class.java))
        assertEquals(listOf("text", "Salam"), server.data.pushes.last().let { listOf(it.data["type"], it.data["text"]) })

        // ChatThread.markConversationRead
        db.child("read_task").push().setValue(ReadTask(sha256Hex("${woman.userId}-$man"), woman.userId, man, "key"))
        idle()
        assertEquals(true, entry(woman.userId, man)!!.read)

        assertTrue(runBlocking { api.unmatchUser(man, woman.token) }.unmatched)
        assertNull(entry(man, woman.userId))
        assertNull(entry(woman.userId, man))
        assertFalse(server.data.messages.any { it.between(man, woman.userId) })
    }
}
