/*
 * Waits until the likes fragment is resumed, then opens MessagesActivity for the given user,
 * putting the id, name and first photo into intent extras. If the fragment has no context by then,
 * nothing is opened.
 */
package app.ui2

import android.content.Intent
import androidx.lifecycle.withResumed
import app.country.BaseUser
import com.sylalor.social.app.valrolix.activities.MessagesActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Code that will be running once the lifecycle is resumed.
 */
class OpenMessagesCoroutine(val fragment: LikesFragment, val user: BaseUser) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.withResumed {
            val context = fragment.context
            if (context != null) {
                val intent = Intent(context, MessagesActivity::class.java)
                intent.putExtra("INTENT_USER_ID", user.userId)
                // A null username leaves INTENT_USER_NAME out of the intent instead of storing
                // null.
                user.username?.let {
                    intent.putExtra("INTENT_USER_NAME", it)
                }
                // Photo extras are added only when the user has at least one photo, all taken from
                // index 0; the blur extra is filled from user.isSaved.
                if (user.photos.size > 0) {
                    intent.putExtra("INTENT_USER_PHOTO_ID", user.photos[0].photoId)
                    intent.putExtra("INTENT_USER_PHOTO_URL", user.photos[0].url)
                    intent.putExtra("INTENT_USER_PHOTO_IS_BLURRED", user.isSaved)
                }
                context.startActivity(intent)
            }
        }
    }
}
