/*
 * Waits until the swipe fragment is resumed, then either opens MessagesActivity for the given user
 * or, when profile setup is incomplete, shows the create-profile dialog.
 */
package app.ui2

import android.content.Intent
import androidx.lifecycle.withResumed
import app.country.BaseUser
import com.sylalor.social.app.valrolix.activities.MessagesActivity

suspend fun openMessagesCoroutine(hostFragment: SwipeFragment, userInfo: BaseUser) {
	hostFragment.withResumed {
		val context = hostFragment.context
		// A detached fragment has no context, so nothing happens.
		if (context != null) {
			if (hostFragment.appPreferences.profileCreatedAllSteps) {
				val intent = Intent(context, MessagesActivity::class.java)
				intent.putExtra("INTENT_USER_ID", userInfo.userId)
				val name = userInfo.username
				if (name != null) {
					intent.putExtra("INTENT_USER_NAME", name)
				}
				// Only the first photo is passed; a user with no photos gets no photo extras, and
				// the blurred extra is taken from isSaved.
				if (userInfo.photos.size > 0) {
					intent.putExtra("INTENT_USER_PHOTO_ID", userInfo.photos[0].photoId)
					intent.putExtra("INTENT_USER_PHOTO_URL", userInfo.photos[0].url)
					intent.putExtra("INTENT_USER_PHOTO_IS_BLURRED", userInfo.isSaved)
				}
				context.startActivity(intent)
			} else {
				hostFragment.showChatCreateProfileDialog()
			}
		}
	}
}
