/*
 * On the messages screen, while resumed, shows the error view when the Firebase session is signed
 * out and the store is not listening; otherwise attaches the listener and shows loading. Five
 * seconds later it either requests a new token or subscribes the store.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.delay
import app.chat.FirebaseSession
import app.session.sessionFor

class MessagesPollTask(private val fragment: MessagesFragment) {
    suspend fun run() {
        fragment.withResumed {
            if (!sessionFor(fragment, FirebaseSession).signedIn) {
                val chat = fragment.storeV4()
                val listening = synchronized(chat) { chat.listening }
                if (!listening) {
                    fragment.showErrorView()
                    // This return only leaves the lambda, skipping the listener and loading view,
                    // but the delayed second phase still runs.
                    return@withResumed
                }
            }
            fragment.attachListener()
            fragment.showLoadingView()
        }

        delay(5000)

        // Sign in again, or subscribe the conversation once signed in
        fragment.withResumed {
            if (!sessionFor(fragment, FirebaseSession).signedIn) {
                val session = sessionFor(fragment, FirebaseSession)
                val credential = fragment.appPreferences.userProfileCredential
                session.requestFirebaseToken(fragment.appPreferences.userId, credential)
            } else {
                fragment.storeV4().subscribe()
            }
        }
    }
}
