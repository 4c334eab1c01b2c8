/*
 * Suspend block for the chat fragment. Once the fragment is resumed, it shows the error state if
 * no connection is pending and the chat manager isn't loading, and the empty state otherwise. Five
 * seconds later, on resume again, it requests a Firebase token when the session is not signed in,
 * or has the chat manager load the stored user id.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.chat.ChatManager
import app.chat.FirebaseSession
import app.session.sessionFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class ResumeDelayedAction(private val target: ChatFragment) : suspend (CoroutineScope) -> Unit {

    /** Runs the block in a scope of its own (verification.MessagesDispatchTask calls it so). */
    suspend fun run() = coroutineScope { invoke(this) }

    override suspend fun invoke(scope: CoroutineScope) {

        target.lifecycle.withResumed {
            if (!sessionFor(target, FirebaseSession).isConnectPending && !ChatManager.getInstance().isLoading()) {
                target.showErrorState()
            } else {
                target.showEmptyState()
            }
        }

        delay(5000)

        target.lifecycle.withResumed {

            // The retry is skipped when the fragment has lost its context, which happens when it
            // is no longer attached.
            if (target.context != null) {


                if (!sessionFor(target, FirebaseSession).isSignedIn) {

                    val userId = target.appPreferences.userId
                    sessionFor(target, FirebaseSession).requestFirebaseToken(userId, target.appPreferences.userProfileCredential)

                } else {


                    ChatManager.getInstance().ensureLoaded(target.appPreferences.userId)

                }


            }
        }
    }
}
