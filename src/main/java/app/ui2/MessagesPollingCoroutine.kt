/*
 * Drives the chat screen's start-up in two resumed-only steps: first it picks an error or loading
 * view from the session and store state, then after five seconds it either requests a Firebase
 * token or subscribes the store.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.chat.FirebaseSession
import app.session.sessionFor
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.delay

suspend fun messagesPollingCoroutine(fragment: MessagesFragment) {
    fragment.withResumed {
        val tokenRequested = sessionFor(fragment, FirebaseSession).tokenRequested
        // The error view shows only when no token was requested and the store is not listening;
        // every other case falls through to the loading view.
        if (!tokenRequested) {
            val store = fragment.storeV4()
            // listening is read while holding the store's monitor.
            val listening = synchronized(store) { store.listening }
            if (!listening) {
                fragment.showErrorView()
                return@withResumed
            }
        }
        fragment.showLoadingView()
    }

    // Check the chat session again after a short wait
    delay(5000L)

    fragment.withResumed {
        // A fresh session lookup is made here because the state may have changed during the wait.
        if (!sessionFor(fragment, FirebaseSession).isSignedIn) {
            val session = sessionFor(fragment, FirebaseSession)
            val authToken = fragment.appPreferences.userProfileCredential
            session.requestFirebaseToken(fragment.appPreferences.userId, authToken)
        } else {
            fragment.storeV4().subscribe()
        }
    }
}
