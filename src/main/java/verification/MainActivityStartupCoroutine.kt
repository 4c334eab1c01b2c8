/*
 * After a fixed delay, waits for the activity to be resumed, then either requests a sign-in token
 * or ensures chat data is loaded for the stored user id, depending on whether that user's session
 * is signed in.
 */
package verification

import androidx.lifecycle.withResumed
import app.chat.ChatManager
import app.chat.FirebaseSession
import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.delay

class MainActivityStartupCoroutine(
    @JvmField val activity: MainActivity,
) {
    suspend fun run() {
        // delay takes milliseconds, so the session check starts five seconds after launch.
        delay(5_000)

        activity.lifecycle.withResumed {
            val session = FirebaseSession.getOrCreateSession(activity.sharedPreferences.userId)
            // A signed-out session asks for a token using the stored userProfileCredential; a
            // signed-in one only ensures ChatManager has loaded that user.
            if (!session.signedIn) {
                val isToken = activity.sharedPreferences.userProfileCredential
                FirebaseSession.getOrCreateSession(activity.sharedPreferences.userId).requestFirebaseToken(
                    activity.sharedPreferences.userId,
                    isToken
                )
            } else {
                ChatManager.getInstance().ensureLoaded(activity.sharedPreferences.userId)
            }
        }
    }
}
