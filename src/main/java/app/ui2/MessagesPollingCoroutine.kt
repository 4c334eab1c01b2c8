package app.ui2

import androidx.lifecycle.withResumed
import app.chat.FirebaseSession
import app.support.FragmentSupport
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.delay

suspend fun messagesPollingCoroutine(fragment: MessagesFragment) {
    fragment.withResumed {
        // The error view shows only when no token was requested and the store is not listening.
        val tokenRequested = FragmentSupport.firebaseSession(fragment, FirebaseSession.Companion).tokenRequested
        if (!tokenRequested) {
            val store = fragment.store
            // Reads listening under the store's lock.
            val listening = synchronized(store) { store.listening }
            if (!listening) {
                fragment.showErrorView()
                return@withResumed
            }
        }
        fragment.showMessagesView()
    }

    // Check the chat session again after a short wait
    delay(5000L)

    // Suspends again until resumed. Signs in if needed; otherwise it only starts the store
    // listening.
    fragment.withResumed {
        if (!FragmentSupport.firebaseSession(fragment, FirebaseSession.Companion).isSignedIn) {
            val session = FragmentSupport.firebaseSession(fragment, FirebaseSession.Companion)
            val authToken = fragment.account.authToken
            session.signIn(fragment.account.userId, authToken)
        } else {
            fragment.store.startListening()
        }
    }
}
