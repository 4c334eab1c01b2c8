/*
 * Turns one click into one of five actions, chosen by an integer type fixed at construction;
 * target and payload are cast to whatever that type expects. Types 0 and 2 stage a photo for
 * deletion on two different photo screens, type 1 opens a chat screen for a conversation, type 3
 * starts a travel-info coroutine on a swipe screen, and every other value handles a button in a
 * match dialog. Nothing is checked before the casts, so pairing a type with the wrong target or
 * payload throws ClassCastException on click.
 */
package app.chat.messages

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import conversations.Conversation
import app.country.BaseUser
import app.country.Photo
import app.ui.MatchDialog
import app.ui2.AddMorePhotosHolder
import app.ui2.EditUserDetailListener
import app.ui2.OpenMessagesCoroutine
import app.ui2.openMessagesCoroutine
import app.ui2.ProfileOwnerHolder
import app.ui2.SwipeFragment
import app.ui2.TravelInfoDialogCoroutine
import app.ui2.LikesFragment as UserProfileFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.MessagesActivity
import kotlinx.coroutines.launch

/**
 * One instance serves one view, and type, target and payload never change after construction, so
 * each click repeats the same action.
 */
class ClickActionListener(
    private val type: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Both casts must hold: target has to be a PhotoListener and also an
                // AddMorePhotosHolder.
                val listener = target as PhotoListener
                val photo = payload as Photo
                val photoId = photo.photoId
                val fragment = (listener as AddMorePhotosHolder).fragment
                fragment.logEvent("add_more_photos_delete_clicked")
                // The photo id goes into the view model before the dialog is shown, because
                // showDeletePhotoDialog takes no argument.
                fragment.getViewModel2().photoToDeleteId = photoId
                fragment.showDeletePhotoDialog()
            }
            1 -> {
                val holder = target as ListenerViewHolder
                val conversation = payload as Conversation
                val otherUser = conversation.other_user
                val chatListener = holder.listener as ProfileOwnerHolder
                val context = chatListener.owner.context
                // A null context or a null other user makes the click do nothing: no dialog, no
                // counter update, no navigation.
                if (context != null) {
                    val fragment = chatListener.owner
                    if (otherUser != null) {
                        // Users without a profile may only chat with admins
                        if (!fragment.appPreferences.profileCreatedAllSteps) {
                            val isAdmin = otherUser.is_admin
                            // A missing is_admin counts as not admin, so that user is blocked like
                            // any regular user.
                            if (isAdmin == null || !isAdmin) {
                                fragment.showChatCreateProfileDialog()
                                return
                            }
                        }
                        // The name, admin flag and photo extras are only put when present, so the
                        // receiving activity finds those keys absent rather than null.
                        val intent = Intent(context, MessagesActivity::class.java)
                        intent.putExtra("INTENT_USER_ID", otherUser.user_id)
                        val name = otherUser.name
                        if (name != null) {
                            intent.putExtra("INTENT_USER_NAME", name)
                        }
                        val isAdmin = otherUser.is_admin
                        if (isAdmin != null) {
                            intent.putExtra("INTENT_IS_ADMIN", isAdmin)
                        }
                        val profilePhoto = otherUser.profile_photo
                        if (profilePhoto != null) {
                            intent.putExtra("INTENT_USER_PHOTO_ID", profilePhoto.photo_id)
                            intent.putExtra("INTENT_USER_PHOTO_URL", profilePhoto.photo_url)
                            intent.putExtra("INTENT_USER_PHOTO_IS_BLURRED", profilePhoto.is_blurred)
                        }
                        val isAdminFlag = otherUser.is_admin
                        // Only chats with non-admin users are counted. The counter is read with a
                        // default of 0 and written back plus one, so a stored 2 becomes 3 and a
                        // first open stores 1; apply() saves in the background.
                        if (isAdminFlag == null || isAdminFlag == false) {
                            // Count opened chats with regular users
                            val prefs = fragment.appPreferences
                            val readPrefs = fragment.appPreferences
                            val openedTimes = synchronized(readPrefs) {
                                val prefsContext = readPrefs.context
                                prefsContext.getSharedPreferences(prefsContext.getString(R.string.preference_file_key), 0)
                                    .getLong("PREF_ASK_REVIEW_CHAT_OPENED_TIMES", 0L)
                            }
                            val newOpenedTimes = openedTimes + 1L
                            synchronized(prefs) {
                                val prefsContext = prefs.context
                                val editor = prefsContext.getSharedPreferences(
                                    prefsContext.getString(R.string.preference_file_key), 0
                                ).edit()
                                editor.putLong("PREF_ASK_REVIEW_CHAT_OPENED_TIMES", newOpenedTimes)
                                editor.apply()
                            }
                        }
                        fragment.startActivity(intent)
                    }
                }
            }
            // Same steps as type 0, but on the edit-user-detail screen and its viewModel3.
            2 -> {
                val listener = target as PhotoListener2
                val photo = payload as Photo
                val photoId = photo.photoId
                val fragment = (listener as EditUserDetailListener).fragment
                fragment.logEvent("edit_user_detail_photo_delete_clicked")
                fragment.viewModel3.photoToDeleteId = photoId
                fragment.showDeletePhotoDialog()
            }
            3 -> {
                val fragment = target as SwipeFragment
                val user = payload as BaseUser
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = TravelInfoDialogCoroutine(fragment, user))
            }
            else -> {
                // Any type outside 0 to 3 lands here and expects a MatchDialog target.
                val dialog = target as MatchDialog
                val user = payload as BaseUser
                val activityHost = dialog.activity
                if (activityHost != null) {
                    // The host activity must be a MainActivity. The fragment in fragment_container
                    // decides which open-messages coroutine runs.
                    val fragment = (activityHost as MainActivity).supportFragmentManager
                        .findFragmentById(R.id.fragment_container)
                    if (fragment != null) {
                        // The two checks are independent, and a fragment of neither type launches
                        // nothing.
                        if (fragment is SwipeFragment) {
                            fragment.lifecycleScope.launch { openMessagesCoroutine(fragment, user) }
                        }
                        if (fragment is UserProfileFragment) {
                            fragment.lifecycleScope.launch(block = OpenMessagesCoroutine(fragment, user))
                        }
                    }
                }
                // The dialog is dismissed whether or not a coroutine was launched, including when
                // it has no activity.
                dialog.dismiss()
            }
        }
    }
}
