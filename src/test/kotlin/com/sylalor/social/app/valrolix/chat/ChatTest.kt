package com.sylalor.social.app.valrolix.chat

import android.view.View
import android.widget.ImageView
import app.chat.ChatManager
import app.chat.FirebaseSession
import com.google.firebase.auth.FirebaseAuth
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.R
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sylalor.social.app.valrolix.activities.MessagesActivity
import com.sylalor.social.app.valrolix.activities.MessagesGiphyViewActivity
import com.sylalor.social.app.valrolix.activities.MessagesPhotoViewActivity
import com.sylalor.social.app.valrolix.photos.PhotoOs
import com.sylalor.social.app.valrolix.fragments.MessagesGiphyViewFragment
import com.sylalor.social.app.valrolix.fragments.MessagesPhotoViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat between two users of the backend replacement, each on a device of their own (ChatDriver.use),
 * both screens live at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [PhotoOs::class])
class ChatTest {
    private val data get() = AppDriver.server.data

    @Before
    fun newDevices() = ChatDriver.freshDevices()

    /** Whether a row of [chat] shows its picture in the image view [id] (a photo's or a GIF's bubble). */
    private fun bubble(chat: android.app.Activity, id: Int) = ChatDriver.rows(chat).any { it.findViewById<ImageView>(id)?.drawable != null }

    /** The chat tab signs in to the chat with request_firebase_token and lists the match. */
    @Test
    fun signInAndConversationList() {
        val (amira, bilal) = ChatDriver.matchedPair()
        ChatDriver.use(bilal)
        val main = ChatDriver.chatTab()
        val row = ChatDriver.row(main, "Amira")
        assertEquals("${bilal.id}", FirebaseAuth.getInstance().currentUser!!.uid)
        assertTrue(FirebaseSession.getOrCreateSession(bilal.id).signedIn)
        assertTrue(AppDriver.hasText(main, "You matched! Say hello"))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.message_circle)!!.visibility)
        assertEquals(amira.id, ChatManager.getInstance().conversations.single().other_user.user_id)
    }

    /** The conversation opens with what was said before, the match first, and the other user from get_user. */
    @Test
    fun readConversation() {
        val (amira, bilal) = ChatDriver.matchedPair()
        ChatDriver.use(amira)
        ChatDriver.sendText(ChatDriver.conversation("Bilal"), "Salam Bilal")
        ChatDriver.use(bilal)
        val chat = ChatDriver.conversation("Amira")
        assertEquals(listOf("match:", "text:Salam Bilal"), ChatDriver.shown(chat))
        assertTrue(AppDriver.hasText(chat, "Salam Bilal"))
        AppDriver.waitFor("get_user") { ChatDriver.fragment(chat).viewModelV4().baseUser != null }
        assertEquals("Amira", ChatDriver.fragment(chat).viewModelV4().baseUser!!.username)
    }

    /** A text reaches the other's open conversation live; typing shows there, and reading marks it seen and read. */
    @Test
    fun textTypingAndReadReceipts() {
        val (amira, bilal) = ChatDriver.matchedPair()
        ChatDriver.use(bilal)
        val bilalChat = ChatDriver.conversation("Amira")
        ChatDriver.use(amira)
        val amiraChat = ChatDriver.conversation("Bilal")
        ChatDriver.sendText(amiraChat, "   ")
        AppDriver.type(amiraChat, R.id.edit_text_text, "Sal")
        AppDriver.waitFor("typing shown") { ChatDriver.fragment(bilalChat).adapter!!.showTyping }
        amiraChat.findViewById<View>(R.id.sent_button)!!.performClick()
        ChatDriver.use(bilal)
        AppDriver.waitFor("typing gone") { !ChatDriver.fragment(bilalChat).adapter!!.showTyping }
        AppDriver.waitFor("text live") { "text:Sal" in ChatDriver.shown(bilalChat) }
        AppDriver.waitFor("text shown") { AppDriver.later(); AppDriver.hasText(bilalChat, "Sal") }
        assertEquals(listOf("match", "Sal"), data.messages.filter { it.between(amira.id, bilal.id) }.map { it.content.text ?: it.content.type })
        AppDriver.waitFor("seen by Bilal") { ChatDriver.fragment(amiraChat).storeV4().messages.any { it.text == "Sal" && it.seen } }
        AppDriver.waitFor("read by Bilal") { ChatManager.getInstance().findConversation(amira.id)?.read == true }
    }

    /** A GIF picked in the grid and sent from the GIF screen shows live in the other's bubble, and opens full screen. */
    @Test
    fun gifLiveAndFullScreen() {
        val (amira, bilal) = ChatDriver.matchedPair()
        ChatDriver.use(bilal)
        val bilalChat = ChatDriver.conversation("Amira")
        ChatDriver.use(amira)
        ChatDriver.sendGif(ChatDriver.conversation("Bilal"))
        ChatDriver.use(bilal)
        AppDriver.waitFor("GIF live") { "giphy:hello-wave-cat" in ChatDriver.shown(bilalChat) }
        AppDriver.waitFor("GIF in its bubble") { bubble(bilalChat, R.id.giphy_image) }
        val gif = data.messages.last().content
        assertTrue(gif.giphy_url!!.endsWith("/media/hello-wave-cat/200w.gif"))
        ChatDriver.rows(bilalChat).firstNotNullOf { it.findViewById<View>(R.id.giphy_image) }.performClick()
        val view = AppDriver.next(bilalChat)
        assertTrue(view is MessagesGiphyViewActivity)
        val fragment = (view as MessagesGiphyViewActivity).supportFragmentManager.fragments.single() as MessagesGiphyViewFragment
        assertEquals(gif.giphy_url, fragment.gifUrl)
    }

    /**
     * A photo goes through generate_upload_signed_chat_url and the signed upload; the other sees it
     * live in its bubble and opens it full screen, both read through generate_private_photo_signed_url.
     */
    @Test
    fun photoLiveAndFullScreen() {
        val (amira, bilal) = ChatDriver.matchedPair()
        ChatDriver.use(bilal)
        val bilalChat = ChatDriver.conversation("Amira")
        ChatDriver.use(amira)
        ChatDriver.sendPhoto(ChatDriver.conversation("Bilal"))
        AppDriver.waitFor("photo stored") { data.messages.last().content.type == "photo" }
        val name = data.messages.last().content.photo_name!!
        assertTrue(data.files.keys.any { it.startsWith("chat/") && it.endsWith(name) })
        ChatDriver.use(bilal)
        AppDriver.waitFor("photo live") { "photo:$name" in ChatDriver.shown(bilalChat) }
        AppDriver.waitFor("photo in its bubble") { bubble(bilalChat, R.id.photo) }
        ChatDriver.rows(bilalChat).firstNotNullOf { it.findViewById<ImageView>(R.id.photo) }.performClick()
        val view = AppDriver.next(bilalChat) as MessagesPhotoViewActivity
        val image = (view.supportFragmentManager.fragments.single() as MessagesPhotoViewFragment).binding!!.image
        AppDriver.waitFor("full screen photo") { AppDriver.later(); image.drawable != null }
    }

    /** Block and unmatch (unmatch_user) ends the chat on both sides. */
    @Test
    fun unmatchEndsTheChat() {
        val (amira, bilal) = ChatDriver.matchedPair()
        ChatDriver.use(amira)
        val amiraChat = ChatDriver.conversation("Bilal")
        ChatDriver.use(bilal)
        val bilalChat = ChatDriver.conversation("Amira")
        shadowOf(bilalChat).clickMenuItem(MessagesActivity.MENU_UNMATCH)
        AppDriver.idle()
        val dialog = (bilalChat as FragmentActivity).supportFragmentManager.findFragmentByTag("unmatch_dialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.yes_text_view)!!.performClick()
        AppDriver.waitFor("unmatched") { bilalChat.isFinishing }
        assertFalse(data.matched(amira.id, bilal.id))
        AppDriver.waitFor("Amira's chat closed") { amiraChat.isFinishing }
        assertTrue(ChatManager.getInstance().conversations.none { it.other_user.user_id == amira.id })
    }
}
