package app.ui2

import androidx.lifecycle.withResumed
import app.chat.messages.MessagesAdapter
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

/**
 * Once the lifecycle is at least RESUMED, creates the messages adapter or updates the existing one.
 * Both branches then send the read and seen receipts and call [showMatchBanner].
 *
 * Fails if the lifecycle is already destroyed.
 */
suspend fun MessagesFragment.onMessagesResume(): Unit = withResumed {
    // The adapter is built once; later resumes only pass it the current messages.
    if (adapter == null) {
        adapter = MessagesAdapter(
            storeV4().messages,
            appPreferences.userId,
            viewModelV4().userId,
            repositoryV4().isTyping,
            viewModelV4().otherUserPhotoUrl,
            viewModelV4().blurredPhotos,
            viewModelV4().otherUserIsAdmin,
            appPreferences,
            cookieManager,
            messagesPhotoUploadSingleton
        )
        adapter?.itemListener = adapterListener
        binding.messagesRecyclerView.adapter = adapter
    } else {
        // Read before updating, since new items can change whether the list is at the top.
        val wasAtTop = isFirstItemVisible()
        adapter?.updateItems(storeV4().messages)
        if (wasAtTop) {
            binding.messagesRecyclerView.scrollToPosition(0)
        }
    }
    // Receipts and the banner run on every resume, whichever branch was taken.
    sendReadReceipt()
    sendSeenReceipt()
    showMatchBanner()
}
