/*
 * Runs one of three swipe-screen actions for a user, chosen by index when invoked: 0 opens the
 * messages screen with that user, 1 shows the match dialog, and any other value shows the travel
 * info dialog. Each branch needs the fragment to be attached and does nothing if it is not. The
 * dialog branches dismiss any dialog already open under their tag before showing a new one under
 * that tag.
 */
package app.ui2

import android.content.Intent
import app.country.BaseUser
import app.ui.MatchDialog
import app.ui.TravelInfoDialog
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MessagesActivity

class MatchActionLambda(private val owner: SwipeFragment, private val data: BaseUser, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when(index){
            0->{
                val context = owner.getContext()
                if (context != null) {
                    // Users who have not finished every profile step get the create-profile prompt
                    // instead of the chat screen.
                    if (owner.appPreferences.profileCreatedAllSteps) {
                        val intent = Intent(context, MessagesActivity::class.java)
                        intent.putExtra("INTENT_USER_ID", data.userId)
                        // The name extra is left out when username is null.
                        if (data.username != null) {
                            intent.putExtra("INTENT_USER_NAME", data.username)
                        }
                        // Photo extras are sent only when the user has at least one photo; they
                        // come from the first photo, and the blurred flag is taken from
                        // data.isSaved.
                        if (data.photos.size > 0) {
                            intent.putExtra("INTENT_USER_PHOTO_ID", data.photos[0].photoId)
                            intent.putExtra("INTENT_USER_PHOTO_URL", data.photos[0].url)
                            intent.putExtra("INTENT_USER_PHOTO_IS_BLURRED", data.isSaved)
                        }
                        context.startActivity(intent)
                    } else {
                        owner.showChatCreateProfileDialog()
                    }
                }
            }
            1->{
                val activity = owner.getActivity()
                if (activity != null) {
                    // Dismissing any match dialog already open under this tag keeps repeated taps
                    // from stacking two copies.
                    val prev = activity.getSupportFragmentManager().findFragmentByTag("match_dialog")
                    if (prev != null) {
                        if (prev is MatchDialog) {
                            prev.dismiss()
                        }
                    }
                    MatchDialog.Companion.newInstance(data, owner.getString(R.string.keep_swiping))
                        .show(activity.supportFragmentManager, "match_dialog")
                }
            }
            else->{
                val activity2 = owner.getActivity()
                if (activity2 != null) {
                    val prev2 = activity2.getSupportFragmentManager().findFragmentByTag("travel_info_dialog")
                    if (prev2 != null) {
                        if (prev2 is TravelInfoDialog) {
                            prev2.dismiss()
                        }
                    }

                    TravelInfoDialog.Companion.newInstance(data.username, data.headline)
                        .show(activity2.supportFragmentManager, "travel_info_dialog")
                }
            }
        }
        // Every branch ends here, so the result is always Unit.
        return Unit
    }
}
