package app.ui2

import androidx.lifecycle.withResumed
import app.chat.ChatManager
import app.chat.FirebaseSession
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.delay

internal class MessagesDelayedTask(private val fragment: MessagesFragment) {

    suspend fun run() {
        // Waits five seconds, then acts only once the fragment is resumed.
        delay(5000)
        fragment.withResumed {
            // Without sign-in a token is requested, and otherwise this user's chats are loaded.
            if (!FirebaseSession.getFirebaseSession(fragment).isSignedIn()) {
                val firebaseToken = fragment.userData().getFirebaseToken()
                FirebaseSession.getFirebaseSession(fragment).requestFirebaseToken(fragment.userData().getUserId(), firebaseToken)
            } else {
                ChatManager.getInstance().ensureLoaded(fragment.userData().getUserId())
            }
        }
    }
}
