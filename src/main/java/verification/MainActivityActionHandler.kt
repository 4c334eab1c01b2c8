/*
 * Dispatches on caseIndex to one MainActivity action: refreshing on resume, loading or
 * authenticating chat, resuming, or showing the invalid-token dialog; it always returns Unit.
 */
package verification

import app.chat.ChatManager
import app.chat.FirebaseSession
import app.ui.FacebookInvalidTokenDialogFragment
import com.sylalor.social.app.valrolix.activities.MainActivity
import functions.ClickCallback
import kotlin.jvm.internal.Lambda

/**
 * Runs one of several [MainActivity] actions, chosen by [caseIndex].
 *
 * @see MainActivity
 */
class MainActivityActionHandler(
    val caseIndex: Int,
    val activity: MainActivity,
) : Lambda<Any?>(0),
    ClickCallback {
    override fun invoke(): Any? {
        when (caseIndex) {
            // Indices 0 to 2 share one action, so callers passing different indices among them get
            // the same refresh.
            0, 1, 2 -> {
                activity.refreshOnResume()
            }

            3 -> {
                // A signed-in session only loads chat for the user; otherwise a Firebase token is
                // requested with the stored credential instead.
                if (FirebaseSession.getOrCreateSession(activity.sharedPreferences.userId).signedIn) {
                    ChatManager.getInstance().ensureLoaded(activity.sharedPreferences.userId)
                } else {
                    FirebaseSession.getOrCreateSession(activity.sharedPreferences.userId)
                        .requestFirebaseToken(activity.sharedPreferences.userId, activity.sharedPreferences.userProfileCredential)
                }
            }

            4 -> {
                activity.handleResumeAction()
            }

            5 -> {
                // Replaces any dialog already shown under the same tag.
                (activity.supportFragmentManager.findFragmentByTag("facebook_i_t_dialog") as? FacebookInvalidTokenDialogFragment)?.dismiss()
                FacebookInvalidTokenDialogFragment()
                    .show(activity.supportFragmentManager, "facebook_i_t_dialog")
            }

            else -> {
                // Any index outside 0 to 5, negatives included, falls back to the same call as
                // case 4.
                activity.handleResumeAction()
            }
        }
        return Unit
    }
}
