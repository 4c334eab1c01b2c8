/*
 * Wraps one user action from the likes screen as a no-argument callback. Action 0 opens the
 * messages screen for the user, 1 shows a match dialog, and any other value treats the user as
 * disliked: a toast may appear, then the likes list is reloaded from the sorted liked users and
 * the view state refreshed.
 */
package app.ui2

import android.content.Intent
import android.widget.Toast
import app.country.BaseUser
import app.callbacks.LikesManager
import app.ui.MatchDialog
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MessagesActivity

class UserActionLambda(private val fragment: LikesFragment, private val user: BaseUser,
                       private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            // message
                0 -> fragment.context?.let { context ->
                val intent = Intent(context, MessagesActivity::class.java)
                intent.putExtra("INTENT_USER_ID", user.userId)
                user.username?.let { intent.putExtra("INTENT_USER_NAME", it) }
                // Photo extras come from the first photo and are added only when the user has at
                // least one.
                if (user.photos.size > 0) {
                    intent.putExtra("INTENT_USER_PHOTO_ID", user.photos[0].photoId)
                    intent.putExtra("INTENT_USER_PHOTO_URL", user.photos[0].url)
                    intent.putExtra("INTENT_USER_PHOTO_IS_BLURRED", user.isSaved)
                }
                context.startActivity(intent)
            }
            // match dialog
                1 -> fragment.activity?.let {
                // A match dialog already shown under this tag is dismissed before a new one is
                // shown.
                it.supportFragmentManager.findFragmentByTag("match_dialog")?.let { dialog ->
                    if (dialog is MatchDialog) {
                        dialog.dismiss()
                    }
                }
                MatchDialog.newInstance(user, fragment.getString(R.string.close))
                        .show(it.supportFragmentManager, "match_dialog")
            }
            // disliked user
            else -> {
                // No toast appears without a context or username; the string is chosen by the
                // stored gender and formatted with the username.
                fragment.context?.let { context ->
                    user.username?.let { username ->
                        if (fragment.appPreferences.userGender.equals("f", ignoreCase = true)) {
                            Toast.makeText(context, fragment.getString(R.string.user_disliked_from_likes_toast, username), Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(context, fragment.getString(R.string.user_disliked_from_likes_toast_f, username), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // The list is reloaded even when no toast was shown.
                fragment.getLikesViewModel().setItems(LikesManager.sortedLikedUsers())
                fragment.updateViewState()
            }
        }
    }
}
