package app.callbacks

import android.graphics.Bitmap
import verification.LaunchRunnable
import verification.MessagesDispatchTask
import verification.SheetComponent
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.decoder.DecodeException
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
import rd.Conversation
import app.ui2.MessagesFragmentHolder
import app.ui2.MessagesResumeJob
import app.ui2.MessagesScrollResetTask
import app.ui2.MessagesUpdateCoroutine

/**
 * Every callback casts target by kind. With kind 0 it is a ProfileManager, ChatManager,
 * AnimatedFactoryV2Impl or s8.c_2. With any other kind it is a FirebaseSession, TypingIndicator,
 * o8.a_2 or s8.p_2. A target of the wrong type fails with ClassCastException.
 */
class MultiCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    xi.g_2,
    ChildEventListener,
    x6.d_2,
    o8.b_2 {

    /**
     * Any non-zero kind updates FirebaseSession from the token response. A null body or a null
     * token resets the session flags, clears the token and notifies every listener.
     */
    override fun a(call: xi.d_2, response: xi.r0_2) {
        if (kind != 0) {
            if (response.b != null) {
                (target as FirebaseSession).firebaseToken =
                    (response.b as RequestFirebaseTokenResponse).firebaseToken
                if ((target as FirebaseSession).firebaseToken != null) {
                    (target as FirebaseSession).connectToFirebase()
                } else {
                    (target as FirebaseSession).fetching = false
                    (target as FirebaseSession).connectPending = true
                    (target as FirebaseSession).signedIn = false
                    // Listeners run only after all session flags are set, so they see the final
                    // state.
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
        } else if (response.a() && response.b != null &&
            (response.b as GetProfileResponse).profile != null
        ) {
            // The profile is applied only when a() holds and the body carries a non-null profile.
            // Every other case falls through to the error branch.
            val profile = (target as ProfileManager)
            val req = (response.b as GetProfileResponse)
            profile.profile =
                ProfileUser((req.profile as GetProfileUserProfileResponse))
            profile.fetching = false
            profile.setError(false)
            // Verification flags are derived only when the bio passes the sh.q_2.Z check with "r",
            // otherwise both are cleared. VERIFIED gives required=false and pending=false. WAITING
            // gives required=true and pending=true. Any other status, or null, gives required=true
            // and pending=false.
            if (profile.profile != null &&
                profile.profile!!.bio != null && sh.q_2.Z(
                    profile.profile!!
                        .bio!!, "r", true
                )
            ) {
                if (profile.profile!!.verifyStatus != null &&
                    profile.profile!!.verifyStatus == VerifyStatus.VERIFIED
                ) {
                    profile.session.setVerificationRequired(false)
                    profile.session.setVerificationPending(false)
                } else {
                    profile.session.setVerificationRequired(true)
                    if (profile.profile != null &&
                        profile.profile!!.verifyStatus != null
                    ) {
                        if (profile.profile!!.verifyStatus == VerifyStatus.WAITING) {
                            profile.session.setVerificationPending(true)
                        } else {
                            profile.session.setVerificationPending(false)
                        }
                    } else {
                        profile.session.setVerificationPending(false)
                    }
                }
            } else {
                profile.session.setVerificationRequired(false)
                profile.session.setVerificationPending(false)
            }

            // The photo and detail marks are only ever set here, never cleared.
            if (profile.profile != null && profile.profile!!.photos.size > 0) {
                profile.session.markHasPhotos()
            }
            // One non-null detail field out of these ten is enough.
            if (profile.profile != null && (profile.profile!!.height != null ||
                        profile.profile!!.maritalStatus != null ||
                        profile.profile!!.education != null ||
                        profile.profile!!.profession != null ||
                        profile.profile!!.ethnicity != null ||
                        profile.profile!!.religiousness != null ||
                        profile.profile!!.sect != null ||
                        profile.profile!!.prayerFrequency != null ||
                        profile.profile!!.children != null ||
                        profile.profile!!.relocation != null
                        )
            ) {
                profile.session.markHasProfileDetails()
            }
            for (l in profile.listeners.entries) {
                (l.value as LaunchRunnable).launchSecond()
            }
        } else {
            // Error codes 721 and 700 in a response that passed a() go only to handleAccountError.
            // Fetching and the error flag stay as they were, and no listener is called.
            if (response.a() && response.b != null &&
                ((response.b as GetProfileResponse).errorCode == 721 ||
                        (response.b as GetProfileResponse).errorCode == 700)
            ) {
                (target as ProfileManager).session.handleAccountError(null)
            } else {
                (target as ProfileManager).fetching = false
                (target as ProfileManager).setError(true)
                for (l in (target as ProfileManager).listeners.entries) {
                    (l.value as LaunchRunnable).launchFirst()
                }
            }
        }
    }

    /**
     * A transport failure resets state the same way as a failed response, for both kinds.
     */
    override fun m(call: xi.d_2, t: Throwable) {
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
            // Iterating over pending holds the TypingIndicator lock.
            synchronized(target as TypingIndicator) {
                for (listener in (target as TypingIndicator).pending.values) {
                    val fragment = (listener as MessagesFragmentHolder).fragment
                    uh.i_2.`launch$default`(
                        com.facebook.imagepipeline.nativecode.c_2.o(fragment), null, null,
                        MessagesResumeJob(fragment, null), 3, null
                    )
                }
            }
        } else {
            (target as ChatManager).conversationLoaded = false
            ((target as ChatManager).conversations as ArrayList<Conversation?>).clear()
            ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>).clear()
            for (l in (target as ChatManager).listeners.values) {
                (l as SheetComponent)
                l.onConversationsCancelled()
            }
        }
    }

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        if (kind != 0) {
            synchronized(target as TypingIndicator) {
                val hasValue = snapshot.value != null
                for (listener in (target as TypingIndicator).pending.values) {
                    // Only a snapshot with a non-null value starts a scroll reset.
                    if (hasValue) {
                        val fragment = (listener as MessagesFragmentHolder).fragment
                        uh.i_2.`launch$default`(
                            com.facebook.imagepipeline.nativecode.c_2.o(fragment), null, null,
                            MessagesScrollResetTask(fragment, null), 3, null
                        )
                    }
                }
            }
        } else {
            // unreadCounts maps each snapshot key to the same Conversation held in conversations.
            // Positions are found with indexOf on that value, so the map and the list must be
            // updated together.
            val uncha = snapshot.getValue(Conversation::class.java)
            val mls = (target as ChatManager).unreadCounts!![snapshot.key]
            // A new key is inserted right after the conversation stored under previousChildName. A
            // null previousChildName puts it at the front. For example, with [A, B] and A's key as
            // previous, the index is 1 and the result is [A, new, B]. When nothing matches,
            // indexOf gives -1, so the new entry goes to index 0.
            if (mls == null) {
                ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[snapshot.key] =
                    uncha
                if (previousChildName == null) {
                    ((target as ChatManager).conversations as ArrayList<Conversation?>)
                        .add(0, uncha)
                } else {
                    val prevGroup =
                        (target as ChatManager).unreadCounts!![previousChildName]
                    val index = ((target as ChatManager).conversations as ArrayList<Conversation?>)
                        .indexOf(
                            prevGroup
                        ) + 1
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
                // An existing key is replaced in place. If its value is not found in the list,
                // neither the list nor the map changes.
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
            // Listeners are notified even when nothing was inserted or replaced.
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
            val mls = (target as ChatManager).unreadCounts!![key]
            // A changed key that is not tracked is ignored. previousChildName is not used here.
            if (mls != null) {
                val index = ((target as ChatManager).conversations as ArrayList<Conversation?>)
                    .indexOf(
                        mls
                    )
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

    /**
     * A move removes the old entry, then reinserts it after the conversation under
     * previousChildName, or at the front when there is none. For example, [A, B, C] with C moved
     * after A becomes [A, B], then [A, C, B].
     */
    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        if (kind != 0) {
            synchronized(target as TypingIndicator) {

            }
        } else {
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
            if (previousChildName == null) {
                ((target as ChatManager).conversations as ArrayList<Conversation?>)
                    .add(0, uncha)
                ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)[snapshot
                    .key] = uncha
            } else {
                val mlsSlot =
                    (target as ChatManager).unreadCounts!![previousChildName]
                // If previousChildName is not tracked, the entry goes to the front. The map is
                // written even when the key was not tracked before.
                if (mlsSlot != null) {
                    val index = ((target as ChatManager).conversations as ArrayList<Conversation?>)
                        .indexOf(
                            mlsSlot
                        ) + 1
                    // An index at or past the end appends.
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
            for (l in (target as ChatManager).listeners.values) {
                (l as SheetComponent)
                l.onConversationsChanged()
            }
        }
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        if (kind != 0) {
            synchronized(target as TypingIndicator) {
                for (listener in (target as TypingIndicator).pending.values) {
                    val fragment = (listener as MessagesFragmentHolder).fragment
                    uh.i_2.`launch$default`(
                        com.facebook.imagepipeline.nativecode.c_2.o(fragment), null, null,
                        MessagesUpdateCoroutine(fragment, null), 3, null
                    )
                }
            }
        } else {
            val key = snapshot.key
            val mls = (target as ChatManager).unreadCounts!![key]
            // remove(mls) drops the first equal element.
            if (mls != null) {
                ((target as ChatManager).conversations as ArrayList<Conversation?>)
                    .remove(
                        mls
                    )
                ((target as ChatManager).unreadCounts as MutableMap<String?, Conversation?>)
                    .remove(key)
            }
            for (l in (target as ChatManager).listeners.values) {
                // Listeners get the other user's id. They get 0L when the key was untracked or the
                // conversation lacks other_user or user_id.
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


    override fun b(
        encoded: q8.g_2,
        length: Int,
        quality: q8.k_2,
        options: k8.c_2
    ): q8.d_2 {
        when (kind) {
            0 -> {
                // The decoder e is built on first use and then reused.
                if ((target as AnimatedFactoryV2Impl).e == null) {
                    (target as AnimatedFactoryV2Impl).e = f8.b_2(
                        k7.a_2(target as AnimatedFactoryV2Impl, 1),
                        (target as AnimatedFactoryV2Impl).a,
                        (target as AnimatedFactoryV2Impl).l
                    )
                }
                val decoder = (target as AnimatedFactoryV2Impl).e!!
                val config = options.b
                // Decoding fails with UnsupportedOperationException while f8.b_2.a is null.
                val staticRef = f8.b_2.a ?: throw UnsupportedOperationException(
                    "To encode animated gif please add the dependency to " +
                            "the animated-gif module"
                )
                // The image reference is always released in finally, even when decoding throws.
                val imageReference = encoded.g()!!
                try {
                    val pooledByteBuffer = imageReference.B() as s8.u_2
                    val animatedImage = if (pooledByteBuffer.c() != null) {
                        staticRef.c(pooledByteBuffer.c(), options)
                    } else {
                        // The pointer is read while holding the buffer's lock.
                        val nativePointer = synchronized(pooledByteBuffer) {
                            pooledByteBuffer.b()
                            (pooledByteBuffer.b!!.B() as s8.s_2).B()
                        }
                        staticRef.b(nativePointer, pooledByteBuffer.l(), options)
                    }
                    return f8.b_2.a(encoded.Z, options, animatedImage)
                } finally {
                    x6.b_2.s(imageReference)
                }
            }
            else -> {
                encoded.L()
                val imageFormat: d8.c_2 = encoded.c
                val decoder = target as o8.a_2
                val isRounded = false
                // Formats are matched by identity (===), not equality.
                if (imageFormat === com.facebook.imagepipeline.nativecode.c_2.b) {
                    val bitmapReference = decoder.c.b(encoded, options.a, length, null)
                    try {
                        // A null bitmap reference throws here, and finally still runs.
                        bitmapReference!!
                        encoded.L()
                        val rotationAngle = encoded.d
                        encoded.L()
                        val staticBitmap = q8.e_2.U(bitmapReference, quality, rotationAngle, encoded.e)
                        // The flag is written only if q8.a_2.c lists "is_rounded". Its value is
                        // always false.
                        if (q8.a_2.c.contains("is_rounded")) {
                            staticBitmap.a.put("is_rounded", isRounded)
                        }
                        return staticBitmap
                    } finally {
                        x6.b_2.s(bitmapReference)
                    }
                } else if (imageFormat === com.facebook.imagepipeline.nativecode.c_2.d) {
                    encoded.L()
                    // Width or height equal to -1 ends in DecodeException.
                    if (encoded.f != -1) {
                        encoded.L()
                        if (encoded.g != -1) {
                            val formatDecoder = decoder.a
                            return if (formatDecoder != null) {
                                formatDecoder.b(encoded, length, quality, options)
                            } else {
                                decoder.a(encoded, options)
                            }
                        }
                    }
                    throw DecodeException("image width or height is incorrect", encoded)
                } else if (imageFormat === com.facebook.imagepipeline.nativecode.c_2.k) {
                    // When no format-specific decoder b is set, it falls back to decoder.a.
                    val formatDecoder = decoder.b
                    return if (formatDecoder != null) {
                        formatDecoder.b(encoded, length, quality, options)
                    } else {
                        decoder.a(encoded, options)
                    }
                } else {
                    // The format d8.c_2.b is rejected. Every other unmatched format goes to
                    // decoder.a.
                    if (imageFormat === d8.c_2.b) {
                        throw DecodeException("unknown image format", encoded)
                    }
                    return decoder.a(encoded, options)
                }
            }
        }
    }

    override fun release(value: Any?) {
        when (kind) {
            0 -> {
                val bitmap = value as Bitmap
                try {
                    (target as s8.c_2).a(bitmap)
                } finally {
                    // The bitmap is recycled even if a() throws.
                    bitmap.recycle()
                }
            }
            else -> {
                val bytes = value as ByteArray
                target as s8.p_2
                // Releasing byte arrays through this releaser always fails.
                throw NullPointerException()
            }
        }
    }

}
