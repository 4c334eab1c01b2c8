/*
 * Waits five seconds, then waits for the messages fragment to be resumed. If the Firebase session
 * is not signed in, it requests a Firebase token using the stored user id and credential.
 * Otherwise it asks ChatManager to ensure loading for that user id.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.chat.ChatManager
import app.chat.FirebaseSession
import app.session.sessionFor
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.delay

internal class MessagesDelayedTask(private val fragment: MessagesFragment) {

    suspend fun run() {
        delay(5000)
        fragment.withResumed {
            if (!sessionFor(fragment, FirebaseSession).isSignedIn) {
                val firebaseToken = fragment.appPreferences.userProfileCredential
                sessionFor(fragment, FirebaseSession).requestFirebaseToken(fragment.appPreferences.userId, firebaseToken)
            } else {
                ChatManager.getInstance().ensureLoaded(fragment.appPreferences.userId)
            }
        }
    }
}
