/*
 * Handles activity results for the messages screen, branching on a fixed action code given at
 * construction. Depending on the code, it resumes messages, may finish the host activity, sends a
 * returned GIF and resets the GIF panel, or asks for camera or gallery permission. Codes 0, 3 and
 * the default ignore the result's contents, while codes 1 and 2 act only on RESULT_OK.
 */
package app.ui2

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.launch

class MessagesResultCallback(val fragment: MessagesFragment, val action: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                fragment.lifecycleScope.launch {
                    // Resumption runs in the fragment's lifecycleScope, so it is cancelled if the
                    // fragment is destroyed first.
                    resumeMessages(fragment)
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // getIntExtra falls back to 0, so this local action is null only when the
                    // result carries no data Intent; it shadows the constructor's action.
                    val action = result.data?.getIntExtra("like", 0)
                    if (action != null) {
                        fragment.lifecycleScope.launch {
                            // Finishing waits until the fragment is resumed, and only the value 3
                            // finishes the host activity.
                            fragment.lifecycle.withResumed {
                                if (action == 3) {
                                    fragment.activity?.finish()
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val fragmentViewModel = fragment.viewModelV4()

                    fragment.logEventWithUserInfo("messages_gif_send")
                    val id = result.data?.extras?.getString("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_ID")
                    val url = result.data?.extras?.getString("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_URL")
                    // getInt yields 0 for a missing key, so width and height are null only when
                    // data or extras are absent; in practice id and url decide whether the GIF is
                    // sent.
                    val width = result.data?.extras?.getInt("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_WIDTH")
                    val height = result.data?.extras?.getInt("RESULT_CODE_ACTIVITY_GIPHY_EXTRA_HEIGHT")
                    if (id != null && url != null && width != null && height != null) {
                        fragment.storeV4().sendGiphy(url, id, width, height)
                        fragment.binding.messagesRecyclerView.scrollToPosition(0)
                        // first message of the chat: logged per the user's gender
                        if (fragment.storeV4().messages.size == 1 && !fragmentViewModel.otherUserIsAdmin) {
                            if (fragment.appPreferences.getGender().equals("f", true)) {
                                fragment.logEventWithUserInfo("messages_sent_first_female")
                            }
                            if (fragment.appPreferences.getGender().equals("m", true)) {
                                fragment.logEventWithUserInfo("messages_sent_first_male")
                            }
                        }
                    }
                    // The GIF panel is hidden and its search text cleared for any OK result, even
                    // when the send was skipped because a field was missing.
                    fragment.binding.rootGiphy.visibility = View.GONE
                    fragment.binding.editTextGiphy.setText("")
                    fragmentViewModel.getMessagesLiveData().value = false
                }

            }
            3 -> {
                fragment.requestCameraPermission()
            }
            else -> {
                // Any code other than 0 to 3 requests gallery permission.
                fragment.requestGalleryPermission()
            }
        }

    }
}
