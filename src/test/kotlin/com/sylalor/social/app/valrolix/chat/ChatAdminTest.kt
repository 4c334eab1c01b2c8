package com.sylalor.social.app.valrolix.chat

import android.app.Activity
import com.sylalor.social.app.valrolix.AppDriver
import com.sylalor.social.app.valrolix.TestUser
import com.sylalor.social.app.valrolix.api.postbodies.SendTextMessageBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Support's side of a conversation. No screen of the tree calls these view-model actions (the options
 * of the messages screen that would are not in the first commit): the tests call them on the open
 * conversation's view model, as those options would, and check what the backend and the screen did.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatAdminTest {
    private val data get() = AppDriver.server.data

    @Before
    fun newDevices() = ChatDriver.freshDevices()

    /** Yusuf wrote to support; support (an admin) opens his conversation from the chat tab. */
    private fun supportOpensChat(): Pair<TestUser, Activity> {
        val support = AppDriver.newUser("Support")
        AppDriver.server.setAdmin(support.id)
        val yusuf = AppDriver.newUser("Yusuf")
        AppDriver.api.sendTextMessage(SendTextMessageBody(support.id, "Hello support"), yusuf.token).execute()
        ChatDriver.use(support)
        val chat = ChatDriver.conversation("Yusuf")
        AppDriver.waitFor("get_user") { ChatDriver.fragment(chat).viewModelV4().baseUser != null }
        return yusuf to chat
    }

    /** A support text goes out in the user's language (his lang_location from get_user) and shows live. */
    @Test
    fun translatedSupportMessage() {
        AppDriver.server.addSupportText(7, "eng", "Welcome to support")
        AppDriver.server.addSupportText(7, "en", "Welcome! How can we help?")
        val (yusuf, chat) = supportOpensChat()
        ChatDriver.fragment(chat).handleAction(7)
        AppDriver.waitFor("translated text") { AppDriver.later(); "text:Welcome! How can we help?" in ChatDriver.shown(chat) }
        assertEquals(yusuf.id, data.messages.last().to)
        ChatDriver.fragment(chat).handleAction(8)
        AppDriver.later(); AppDriver.later()
        assertEquals("Welcome! How can we help?", data.messages.last().content.text)
    }

    /** Free premium, hiding the profile and removing a message, each answered on the screen. */
    @Test
    fun adminActions() {
        val (yusuf, chat) = supportOpensChat()
        val viewModel = ChatDriver.fragment(chat).viewModelV4()
        viewModel.grantFreePremium()
        AppDriver.waitFor("premium granted") { ShadowToast.getTextOfLatestToast() == "Free Premium granted" }
        assertTrue(data.users.getValue(yusuf.id).premium)
        viewModel.hideProfile()
        AppDriver.waitFor("hidden") { ShadowToast.getTextOfLatestToast() == "User hidden" }
        assertTrue(data.users.getValue(yusuf.id).hidden)
        viewModel.removeReviewMessage(data.messages.last().content.key!!)
        AppDriver.waitFor("removed") { ShadowToast.getTextOfLatestToast() == "The review message was removed" }
        AppDriver.waitFor("gone from the screen") { AppDriver.later(); "text:Hello support" !in ChatDriver.shown(chat) }
        viewModel.removeReviewMessage("no-such-message")
        AppDriver.waitFor("error") { ShadowToast.getTextOfLatestToast() == chat.getString(com.sylalor.social.app.valrolix.R.string.error_general) }
        assertFalse(data.messages.any { it.content.text == "Hello support" })
    }
}
