/*
 * Runs when the messages fragment is resumed. On first use it builds the messages adapter from the
 * store, view model, repository and preferences. On later resumes it refreshes the existing
 * adapter with the store's current messages. Either way, it then sends read and seen receipts and
 * starts resumeMessagesAfterDelay in the fragment's lifecycle scope.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.chat.messages.MessagesAdapter
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessagesResumeCoroutine4(private val fragment: MessagesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            // A null adapter means none has been attached yet; the new one is stored on the
            // fragment, so later resumes take the update branch.
            if (fragment.adapter == null) {
                fragment.adapter = MessagesAdapter(
                    fragment.storeV4().messages,
                    fragment.appPreferences.userId,
                    fragment.viewModelV4().userId,
                    fragment.repositoryV4().isTyping,
                    fragment.viewModelV4().otherUserPhotoUrl,
                    fragment.viewModelV4().blurredPhotos,
                    fragment.viewModelV4().otherUserIsAdmin,
                    fragment.appPreferences,
                    fragment.cookieManager,
                    fragment.messagesPhotoUploadSingleton
                ).apply {
                    itemListener = fragment.adapterListener
                }
                fragment.binding.messagesRecyclerView.adapter = fragment.adapter
            }
            else {
                fragment.adapter?.updateItems(fragment.storeV4().messages)
            }

            fragment.sendReadReceipt()
            fragment.sendSeenReceipt()
            // Launched rather than called because the withResumed block cannot suspend; the job is
            // bound to the fragment's lifecycle scope.
            fragment.lifecycleScope.launch { fragment.resumeMessagesAfterDelay() }
        }
    }
}
