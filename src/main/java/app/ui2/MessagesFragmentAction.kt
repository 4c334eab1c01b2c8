/*
 * Dispatches one of a MessagesFragment's callbacks by an integer action code fixed at
 * construction, so a single class can serve as many different () -> Any lambdas. Each invoke reads
 * and changes state owned by the fragment: its adapter, binding, view model, store, repository and
 * preferences, plus the FirebaseSession obtained through sessionFor. Several actions create the
 * MessagesAdapter on first call and only refresh its items afterwards. The session branches keep
 * requesting a token until the session reports signed in. Two actions return a value; the rest
 * return Unit.
 */
package app.ui2

import android.content.ContextWrapper
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import app.chat.messages.MessagesAdapter
import kotlinx.coroutines.launch
import app.ui.ReportUserDialogFragment
import app.ui.YesNoDialogFragment
import app.chat.ChatManager
import app.chat.FirebaseSession
import app.chat.TypingIndicator
import app.chat.BitTree as UserDatabase
import app.session.sessionFor

// One of the MessagesFragment callbacks, picked by action.
class MessagesFragmentAction(private val fragment: MessagesFragment, private val action: Int) : () -> Any {

    /**
     * Returns Unit for every action code except 6 and 10, which return the object they create; any
     * code outside 0 to 17 falls to the report-dialog branch.
     */
    override fun invoke(): Any {
        when (action) {
            0 -> {
                // The adapter is built once from the current messages and the ids, flags and
                // helpers it needs, and the item listener is attached before the recycler view
                // receives it.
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
                    )
                    fragment.adapter?.itemListener = fragment.adapterListener
                    fragment.binding.messagesRecyclerView.adapter = fragment.adapter
                } else {
                    // Visibility is read before updateItems because new items can shift the list;
                    // the list returns to position 0 only if the first item was showing
                    // beforehand, so a reader scrolled elsewhere stays in place.
                    val shouldScrollToBottom = fragment.isFirstItemVisible()
                    fragment.adapter?.updateItems(fragment.storeV4().messages)
                    if (shouldScrollToBottom) {
                        fragment.binding.messagesRecyclerView.scrollToPosition(0)
                    }
                }
                // Receipts are sent after the list is refreshed, on both the create and update
                // paths.
                fragment.sendReadReceipt()
                fragment.sendSeenReceipt()
                fragment.showMatchBanner()
            }
            1, 8 -> {
                val tokenRequested = sessionFor(fragment, FirebaseSession).tokenRequested
                // listening is read while holding the store's monitor. The error view appears only
                // when no token request is pending and the store is not listening; if either is in
                // progress, the loading view is shown instead.
                if (!tokenRequested && !fragment.storeV4().let { store -> synchronized(store) { store.listening } }) {
                    fragment.showErrorView()
                } else {
                    fragment.showLoadingView()
                }
            }
            2, 9 -> {
                // Until the session is signed in, a token is requested with the user id and stored
                // credential; once signed in, the store subscribes instead. Action 7 follows the
                // same split but loads the chat manager for the user.
                if (!sessionFor(fragment, FirebaseSession).signedIn) {
                    val session = sessionFor(fragment, FirebaseSession)
                    val credential = fragment.appPreferences.userProfileCredential
                    session.requestFirebaseToken(fragment.appPreferences.userId, credential)
                } else {
                    fragment.storeV4().subscribe()
                }
            }
            3 -> fragment.showMatchBanner()
            // Like action 0, but without the scroll check or the match banner; it also starts
            // resumeMessagesAfterDelay in lifecycleScope, which is cancelled when the fragment's
            // lifecycle is destroyed.
            4 -> {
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
                    )
                    fragment.adapter?.itemListener = fragment.adapterListener
                    fragment.binding.messagesRecyclerView.adapter = fragment.adapter
                } else {
                    fragment.adapter?.updateItems(fragment.storeV4().messages)
                }
                fragment.sendReadReceipt()
                fragment.sendSeenReceipt()
                fragment.lifecycleScope.launch { fragment.resumeMessagesAfterDelay() }
            }
            // Rebinds every current row; nothing happens while the adapter has not been created.
            5 -> fragment.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            // Returns the entry for the other user from the instance kept for the signed-in user's
            // id.
            6 -> return UserDatabase.getInstance(fragment.appPreferences.userId).getOrCreateEntry(
                fragment.viewModelV4().userId
            )
            7 -> {
                if (!sessionFor(fragment, FirebaseSession).signedIn) {
                    val session = sessionFor(fragment, FirebaseSession)
                    val credential = fragment.appPreferences.userProfileCredential
                    session.requestFirebaseToken(fragment.appPreferences.userId, credential)
                } else {
                    ChatManager.getInstance().ensureLoaded(fragment.appPreferences.userId)
                }
            }
            10 -> {
                // A null fragment context is passed on as null.
                val context = fragment.context
                val matchedUserId = fragment.viewModelV4().userId
                val userId = fragment.appPreferences.userId
                return TypingIndicator(context as ContextWrapper?, matchedUserId, userId)
            }
            11 -> {
                // Same check as action 0: the list follows the newly shown typing row only if the
                // first item was already visible.
                val shouldScrollToBottom = fragment.isFirstItemVisible()
                fragment.adapter?.setTyping(true)
                if (shouldScrollToBottom) {
                    fragment.binding.messagesRecyclerView.scrollToPosition(0)
                }
            }
            12, 13 -> fragment.adapter?.setTyping(false)
            14 -> fragment.updateNotificationPrompt()
            15 -> fragment.binding.messagesRecyclerView.scrollToPosition(0)
            16 -> {
                // Nothing is shown when the fragment has no activity; the fixed tag lets a later
                // call find and dismiss this dialog first.
                fragment.activity?.let { activity ->
                    // Dismiss a dialog that is still shown before showing a new one
                    (activity.supportFragmentManager.findFragmentByTag("unmatch_dialog") as? YesNoDialogFragment)?.dismiss()

                    val unmatchDialog = YesNoDialogFragment.newInstance(
                        fragment.getString(R.string.unmatch_dialog_title),
                        fragment.getString(R.string.block_unmatch),
                        fragment.getString(R.string.cancel)
                    )
                    unmatchDialog.show(activity.supportFragmentManager, "unmatch_dialog")
                }
            }
            17 -> {
                fragment.sendReadReceipt()
                fragment.sendSeenReceipt()
            }
            else -> {
                // Shows the report dialog for the other user's name with the flag false; the fixed
                // tag lets a later call dismiss it before showing another.
                fragment.activity?.let { activity ->
                    // Dismiss a dialog that is still shown before showing a new one
                    (activity.supportFragmentManager.findFragmentByTag("report_user_dialog") as? ReportUserDialogFragment)?.dismiss()

                    val reportUserDialog = ReportUserDialogFragment.newInstance(fragment.viewModelV4().otherUserName, false)
                    reportUserDialog.show(activity.supportFragmentManager, "report_user_dialog")
                }
            }
        }
        return Unit
    }
}
