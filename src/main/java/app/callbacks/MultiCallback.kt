/*
 * Routes Retrofit responses and Firebase Realtime Database child events to one of two targets,
 * chosen by kind. For kind 0, a profile fetch result is written into the ProfileManager and its
 * store flags are derived from bio, verify status, photos and detail fields; the manager's
 * listeners are then told through launchSecond or launchFirst. Also for kind 0, child events keep
 * ChatManager's ordered conversations list and its key-indexed unreadCounts map in step, then
 * notify every listener. For other kinds, a token response makes FirebaseSession either connect or
 * reset its flags and dispatch its listeners. Child events on a TypingIndicator launch coroutines
 * on each pending fragment's lifecycleScope while the indicator is locked.
 */
package app.callbacks

import android.graphics.Bitmap
import verification.LaunchRunnable
import verification.MessagesDispatchTask
import app.main.ConversationsCallback as SheetComponent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.sylalor.social.app.valrolix.api.responses.GetProfileResponse
import com.sylalor.social.app.valrolix.api.responses.GetProfileUserProfileResponse
import com.sylalor.social.app.valrolix.api.responses.RequestFirebaseTokenResponse
import com.sylalor.social.app.valrolix.data.user.VerifyStatus
import app.country.ProfileUser
import app.chat.ChatManager
import app.chat.FirebaseSession
import app.chat.TypingIndicator
import conversations.Conversation
import app.ui2.MessagesFragmentHolder
import app.ui2.MessagesResumeJob
import app.ui2.MessagesScrollResetTask
import app.ui2.MessagesResumeJob as MessagesUpdateCoroutine

/**
 * Every callback casts target by kind. With kind 0 it is a ProfileManager or ChatManager. With any
 * other kind it is a FirebaseSession or TypingIndicator. A target of the wrong type fails with
 * ClassCastException.
 */
class MultiCallback<T>(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    retrofit2.Callback<T>,
    ChildEventListener {

    /**
     * The kind check comes first, so for a non-zero kind any body is read as a token response,
     * whether or not the response was successful. Kind 0 needs a successful response with a
     * non-null profile to take the success path.
     */
    override fun onResponse(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
        if (kind != 0) {
            // A null body resets the session the same way onFailure does, clearing the token, so
            // listeners see a disconnected state.
            if (response.body() != null) {
                (target as FirebaseSession).firebaseToken =
                    (response.body() as RequestFirebaseTokenResponse).firebaseToken
                // A body carrying a null token does not connect; instead it marks a reconnect as
                // pending and leaves the session signed out.
                if ((target as FirebaseSession).firebaseToken != null) {
                    (target as FirebaseSession).connectToFirebase()
                } else {
                    (target as FirebaseSession).fetching = false
                    (target as FirebaseSession).connectPending = true
                    (target as FirebaseSession).signedIn = false
                    // Every listener value must be a MessagesDispatchTask, or the cast throws
                    // partway through the loop.
                    for (listener in (target as FirebaseSession).listeners.values) {
                        (listener as MessagesDispatchTask).runDispatch()
                    }
                }
            } else {
                (target as FirebaseSession).fetching = false
                (target as FirebaseSession).connectPending = true
                (target as FirebaseSession).signedIn = false
                (target as FirebaseSession).firebaseToken = null
                for (listener in (target as FirebaseSession).listeners.values) {
                    (listener as MessagesDispatchTask).runDispatch()
                }
            }
        } else if (response.isSuccessful && response.body() != null &&
            (response.body() as GetProfileResponse).profile != null
        ) {
            // The profile is rebuilt from the response on each call, replacing any earlier
            // ProfileUser, before the store flags below are derived from it.
            val profile = (target as ProfileManager)
            val req = (response.body() as GetProfileResponse)
            profile.profile =
                ProfileUser((req.profile as GetProfileUserProfileResponse))
            // fetching and the error flag are cleared before any listener runs, so listeners see a
            // finished fetch with no error.
            profile.fetching = false
            profile.setError(false)
            // The bio is compared with "r" ignoring case. Only on a match does verify status
            // decide the blocked flags; any other bio, or a null bio, clears both flags.
            if (profile.profile != null &&
                profile.profile!!.bio != null && profile.profile!!
                        .bio!!.equals("r", true)
            ) {
                // With a matching bio, VERIFIED clears both flags. WAITING gives blocked true and
                // pending true, and any other status, or a null status, gives blocked true and
                // pending false.
                if (profile.profile!!.verifyStatus != null &&
                    profile.profile!!.verifyStatus == VerifyStatus.VERIFIED
                ) {
                    profile.store.setUserBlocked(false)
                    profile.store.setUserBlPendingVerification(false)
                } else {
                    profile.store.setUserBlocked(true)
                    if (profile.profile != null &&
                        profile.profile!!.verifyStatus != null
                    ) {
                        if (profile.profile!!.verifyStatus == VerifyStatus.WAITING) {
                            profile.store.setUserBlPendingVerification(true)
                        } else {
                            profile.store.setUserBlPendingVerification(false)
                        }
                    } else {
                        profile.store.setUserBlPendingVerification(false)
                    }
                }
            } else {
                profile.store.setUserBlocked(false)
                profile.store.setUserBlPendingVerification(false)
            }

            // The photo step is marked finished only when at least one photo exists, and this
            // callback never clears it.
            if (profile.profile != null && profile.profile!!.photos.size > 0) {
                profile.store.setProfileCreatedPhotoFinished()
            }
            // One non-null detail field out of these nine is enough.
            if (profile.profile != null && (
                        profile.profile!!.maritalStatus != null ||
                        profile.profile!!.education != null ||
                        profile.profile!!.profession != null ||
                        profile.profile!!.ethnicity != null ||
                        profile.profile!!.religiousStatus != null ||
                        profile.profile!!.muslimType != null ||
                        profile.profile!!.isActive != null ||
                        profile.profile!!.isHidden != null ||
                        profile.profile!!.isPremium != null
                        )
            ) {
                // Like the photo step, this flag is only ever set by this callback, never reset.
                profile.store.setProfileCreatedInfoFinished()
            }
            // Listeners are told only after every store flag above has been written, so
            // launchSecond sees the final state.
            for (l in profile.listeners.entries) {
                (l.value as LaunchRunnable).launchSecond()
            }
        } else {
            // Error codes 721 and 700 in a response that passed a() go only to handleAccountError,
            // which ends the session; no listener is called.
            if (response.isSuccessful && response.body() != null &&
                ((response.body() as GetProfileResponse).errorCode == 721 ||
                        (response.body() as GetProfileResponse).errorCode == 700)
            ) {
                (target as ProfileManager).session.handleAccountError(null)
            } else {
                (target as ProfileManager).fetching = false
                (target as ProfileManager).setError(true)
                // Any other outcome counts as an error for listeners: an unsuccessful response, a
                // null body, or a body with a null profile and another error code.
                for (l in (target as ProfileManager).listeners.entries) {
                    (l.value as LaunchRunnable).launchFirst()
                }
            }
        }
    }

    /**
     * Network or conversion failures take the same reset paths as the error branches of
     * onResponse.
     */
    override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
        if (kind != 0) {
            (target as FirebaseSession).fetching = false
            (target as FirebaseSession).connectPending = true
            (target as FirebaseSession).signedIn = false
            (target as FirebaseSession).firebaseToken = null
            for (listener in (target as FirebaseSession).listeners.values) {
                (listener as MessagesDispatchTask).runDispatch()
            }
        } else {
            (target as ProfileManager).fetching = false
            (target as ProfileManager).setError(true)
            for (l in (target as ProfileManager).listeners.entries) {
                (l.value as LaunchRunnable).launchFirst()
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        if (kind != 0) {
            // The indicator stays locked while its pending map is walked. The launched coroutines
            // run later on each fragment's lifecycleScope, outside the lock.
            synchronized(target as TypingIndicator) {
                for (listener in (target as TypingIndicator).pending.values) {
                    val fragment = (listener as MessagesFragmentHolder).fragment
                    // The coroutine is bound to the fragment's lifecycle, so it is cancelled if
                    // the fragment is destroyed before it finishes.
                    fragment.lifecycleScope.launch { MessagesResumeJob(fragment)() }
                }
            }
        } else {
            (target as ChatManager).conversationLoaded = false
            ((target as ChatManager).conversations as ArrayList<Conversation?>).clear()
            ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>).clear()
            // Both collections are emptied and conversationLoaded is reset before listeners are
            // told, so listeners never see a partial list.
            for (l in (target as ChatManager).listeners.values) {
                (l as SheetComponent)
                l.onConversationsCancelled()
            }
        }
    }

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        if (kind != 0) {
            synchronized(target as TypingIndicator) {
                // A null snapshot value launches nothing, although the pending map is still
                // walked.
                val hasValue = snapshot.value != null
                for (listener in (target as TypingIndicator).pending.values) {
                    if (hasValue) {
                        val fragment = (listener as MessagesFragmentHolder).fragment
                        fragment.lifecycleScope.launch { MessagesScrollResetTask(fragment).run() }
                    }
                }
            }
        } else {
            // A snapshot with no value decodes as null and is still stored under its key.
            val uncha = snapshot.getValue(Conversation::class.java)
            // unreadCounts maps each child key to the same Conversation object held in
            // conversations, so indexOf on that object finds its row.
            val mls = (target as ChatManager).unreadCounts!![snapshot.key]
            // An unseen key is inserted as a new row, while a known key is replaced in place.
            if (mls == null) {
                ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[snapshot.key] =
                    uncha
                // A null previousChildName means the child sorts first, so it goes to index 0.
                if (previousChildName == null) {
                    ((target as ChatManager).conversations as ArrayList<Conversation?>)
                        .add(0, uncha)
                } else {
                    val prevGroup =
                        (target as ChatManager).unreadCounts!![previousChildName]
                    // The new row goes right after its predecessor. For example, with the
                    // predecessor at index 2 in a list of 5, index is 3 and the row is inserted
                    // there. If the predecessor is not in the list, indexOf gives -1, so index is
                    // 0 and the row goes first.
                    val index = ((target as ChatManager).conversations as ArrayList<Conversation?>)
                        .indexOf(
                            prevGroup
                        ) + 1
                    // When the predecessor is the last row, index equals size and the row is
                    // appended.
                    if (index == ((target as ChatManager).conversations as ArrayList<Conversation?>).size) {
                        ((target as ChatManager).conversations as ArrayList<Conversation?>).add(
                            uncha
                        )
                    } else {
                        ((target as ChatManager).conversations as ArrayList<Conversation?>)
                            .add(index, uncha)
                    }
                }
            } else {
                // For a known key the old row is replaced at its position. If that row is not
                // found, neither the list nor the map changes.
                val index = ((target as ChatManager).conversations as ArrayList<Conversation?>)
                    .indexOf(
                        mls
                    )
                if (index >= 0 && index < ((target as ChatManager).conversations as ArrayList<Conversation?>).size) {
                    ((target as ChatManager).conversations as ArrayList<Conversation?>)[index] =
                        uncha
                    ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[snapshot
                        .key] = uncha
                }
            }
            // Listeners are notified after every add, even when nothing was changed.
            for (l in (target as ChatManager).listeners.values) {
                (l as SheetComponent)
                l.onConversationsChanged()
            }
        }
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        if (kind != 0) {
            synchronized(target as TypingIndicator) {

            }
        } else {
            val uncha = snapshot.getValue(Conversation::class.java)
            val key = snapshot.key
            // Only keys already in unreadCounts are updated. A change for an unseen key leaves
            // both collections untouched but still notifies listeners.
            val mls = (target as ChatManager).unreadCounts!![key]
            if (mls != null) {
                val index = ((target as ChatManager).conversations as ArrayList<Conversation?>)
                    .indexOf(
                        mls
                    )
                // The list and the map are written together, so the map keeps pointing at the
                // object now in the list.
                if (index >= 0 && index < ((target as ChatManager).conversations as ArrayList<Conversation?>).size) {
                    ((target as ChatManager).conversations as ArrayList<Conversation?>)[index] =
                        uncha
                    ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[key] =
                        uncha
                }
            }
            for (l in (target as ChatManager).listeners.values) {
                (l as SheetComponent)
                l.onConversationsChanged()
            }
        }
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        if (kind != 0) {
            synchronized(target as TypingIndicator) {

            }
        } else {
            // A move first removes the old row, then reinserts the new value after the row of
            // previousChildName, and always writes the key into unreadCounts.
            val uncha = snapshot.getValue(Conversation::class.java)
            val key = snapshot.key
            val mls = (target as ChatManager).unreadCounts!![key]
            if (mls != null) {
                val index = ((target as ChatManager).conversations as ArrayList<Conversation?>)
                    .indexOf(
                        mls
                    )
                if (index >= 0 && index < ((target as ChatManager).conversations as ArrayList<Conversation?>).size) {
                    ((target as ChatManager).conversations as ArrayList<Conversation?>).removeAt(
                        index
                    )
                }
            }
            // With no predecessor, the moved child now sorts first.
            if (previousChildName == null) {
                ((target as ChatManager).conversations as ArrayList<Conversation?>)
                    .add(0, uncha)
                ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[snapshot
                    .key] = uncha
            } else {
                val mlsSlot =
                    (target as ChatManager).unreadCounts!![previousChildName]
                // If the predecessor key is unknown, the row falls back to index 0.
                if (mlsSlot != null) {
                    val index = ((target as ChatManager).conversations as ArrayList<Conversation?>)
                        .indexOf(
                            mlsSlot
                        ) + 1
                    // When the predecessor is the last row, index reaches size and the row is
                    // appended. A predecessor missing from the list gives indexOf -1, so index is
                    // 0.
                    if (index >= ((target as ChatManager).conversations as ArrayList<Conversation?>).size) {
                        ((target as ChatManager).conversations as ArrayList<Conversation?>).add(
                            uncha
                        )
                        ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[snapshot
                            .key] = uncha
                    } else {
                        ((target as ChatManager).conversations as ArrayList<Conversation?>)
                            .add(index, uncha)
                        ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[snapshot
                            .key] = uncha
                    }
                } else {
                    ((target as ChatManager).conversations as ArrayList<Conversation?>)
                        .add(0, uncha)
                    ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[snapshot
                        .key] = uncha
                }
            }
            // Listeners are notified after every move, whichever branch ran.
            for (l in (target as ChatManager).listeners.values) {
                (l as SheetComponent)
                l.onConversationsChanged()
            }
        }
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        if (kind != 0) {
            // The same lock guards the pending map here as in onCancelled and onChildAdded.
            synchronized(target as TypingIndicator) {
                for (listener in (target as TypingIndicator).pending.values) {
                    val fragment = (listener as MessagesFragmentHolder).fragment
                    fragment.lifecycleScope.launch { MessagesUpdateCoroutine(fragment)() }
                }
            }
        } else {
            val key = snapshot.key
            // Only a known key is removed, and it is removed from both collections.
            val mls = (target as ChatManager).unreadCounts!![key]
            if (mls != null) {
                ((target as ChatManager).conversations as ArrayList<Conversation?>)
                    .remove(
                        mls
                    )
                ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)
                    .remove(key)
            }
            for (l in (target as ChatManager).listeners.values) {
                // The removed conversation's other user id is passed on. An unknown key or a
                // missing user id reports 0L instead.
                val use = mls?.other_user?.user_id
                (l as SheetComponent)
                if (use != null) {
                    l.onConversationRemoved(use)
                } else {
                    l.onConversationRemoved(0L)
                }
            }
        }
    }

}
