package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.delay
import app.chat.FirebaseSession

/**
 * Waits for the resumed state twice, with a pause between. Each block suspends until the fragment
 * is resumed again.
 */
class MessagesPollTask(private val fragment: MessagesFragment) {
    suspend fun run() {
        fragment.withResumed {
            // Signed out and not listening shows the error view and skips attachListener.
            // Otherwise the listener is attached.
            if (!FirebaseSession[fragment].signedIn) {
                val chat = fragment.chatSession
                val listening = synchronized(chat) { chat.listening }
                if (!listening) {
                    fragment.showErrorView()
                    return@withResumed
                }
            }
            fragment.attachListener()
        }

        // 5000 ms pause. The fragment may pause meanwhile, and the next block then waits.
        delay(5000)

        // Rejoin the conversation unless the session is already connected
        fragment.withResumed {
            if (!FirebaseSession[fragment].connected) {
                val session = FirebaseSession[fragment]
                val conversationId = fragment.chatArgs.conversationId
                session.join(fragment.chatArgs.partnerId, conversationId)
            } else {
                fragment.chatSession.refresh()
            }
        }
    }
}
