/*
 * Holds per-user Firebase sign-in state in one cached instance obtained through
 * getOrCreateSession. requestFirebaseToken asks the API for a custom token, handing the reply to
 * MultiCallback, and connectToFirebase then signs in with firebaseToken, with CompletionListener
 * and the auth state handler receiving the results. Whenever no token can be used, the flags are
 * set to the connect-pending state and every registered MessagesDispatchTask is run. signOut tears
 * down auth, cancels any request, resets BitTree and ChatManager and drops the cached instance.
 */
package app.chat

import api.ApiService
import app.callbacks.MultiCallback
import retrofit2.Call as ApiCall
import verification.CompletionListener
import verification.MessagesDispatchTask
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.sylalor.social.app.valrolix.api.responses.RequestFirebaseTokenResponse

class FirebaseSession private constructor(@JvmField var userId: Long) {
    val authListener: AuthStateHandler =
        AuthStateHandler(this)
    @JvmField val listeners: HashMap<String?, MessagesDispatchTask?> =
        HashMap<String?, MessagesDispatchTask?>()
    @JvmField var firebaseToken: String? = null
    var firebaseAuth: FirebaseAuth? = null
    @JvmField var tokenRequested = false
    @JvmField var connectPending = false
    @JvmField var signedIn = false
    var pendingRequest: ApiCall<RequestFirebaseTokenResponse>? =
        null

    /**
     * A userId other than the session's signs out instead of requesting. Otherwise a request is
     * made only when the session is neither signed in nor already requesting, and any older
     * pending call is cancelled first so only one reply can arrive.
     */
    fun requestFirebaseToken(userId: Long, accessToken: String) {
        if (userId != this.userId) {
            signOut()
            return
        }

        connectPending = false

        if (!signedIn && !tokenRequested) {
            tokenRequested = true

            if (pendingRequest != null) {
                pendingRequest!!.cancel()
            }
            pendingRequest = null

            pendingRequest = ApiService.service.requestFirebaseToken(accessToken)

            if (pendingRequest != null) {
                // If enqueue throws, the session returns to the no-token state and runs the
                // listeners, the same path connectToFirebase takes without a token.
                try {
                    (pendingRequest as ApiCall<Any?>).enqueue(MultiCallback(this, 1))
                } catch (ex: Exception) {
                    firebaseToken = null
                    tokenRequested = false
                    connectPending = true
                    signedIn = false

                    for (listener in listeners.values) {
                        listener!!.runDispatch()
                    }
                }
            }
        }
    }

    /**
     * Expects firebaseToken to be set beforehand; with none, it flags connectPending, clears the
     * request and sign-in flags and runs each listener.
     */
    fun connectToFirebase() {
        if (firebaseToken == null) {
            connectPending = true
            tokenRequested = false
            signedIn = false

            for (listener in listeners.values) {
                listener!!.runDispatch()
            }
        } else {
            firebaseAuth = FirebaseAuth.getInstance()

            if (firebaseAuth != null) {
                // Removing before adding keeps the handler registered once even when this runs
                // repeatedly.
                firebaseAuth!!.removeAuthStateListener(authListener)
                firebaseAuth!!.addAuthStateListener(authListener)
            }

            if (firebaseAuth != null) {
                val task: Task<AuthResult?>? = firebaseAuth!!.signInWithCustomToken(firebaseToken!!)

                if (task != null) {
                    (task as Task<Any?>).addOnCompleteListener(CompletionListener(this, 1))
                }
            }
        }
    }

    @Synchronized
    fun addListener(key: String, firebaseListener: MessagesDispatchTask) {
        listeners[key] = firebaseListener
    }

    @Synchronized
    fun removeListener(key: String) {
        listeners.remove(key)
    }

    /** The token request in flight: tokenRequested under the name the token callback uses. */
    var fetching: Boolean
        get() = tokenRequested
        set(value) {
            tokenRequested = value
        }

    val isSignedIn: Boolean
        get() = signedIn

    val isConnectPending: Boolean
        get() = connectPending

    /**
     * The order matters: BitTree is reset while userId still holds the old value, and only
     * afterwards are the fields zeroed and the cached instance released.
     */
    @Synchronized
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().removeAuthStateListener(authListener)

        if (pendingRequest != null) {
            pendingRequest!!.cancel()
        }

        pendingRequest = null
        BitTree.getInstance(userId).reset()
        ChatManager.getInstance().reset()
        firebaseToken = null
        userId = 0
        connectPending = false
        tokenRequested = false
        signedIn = false

        synchronized(Companion) {
            instance = null
        }
    }

    companion object : FirebaseSessionCompanion {
        @Volatile
        private var instance: FirebaseSession? = null

        @Synchronized
        override fun getOrCreateSession(userId: Long): FirebaseSession {
            // Another userId replaces the cached session without signing the old one out; the old
            // one stops listening to auth changes.
            if (instance != null && userId == instance!!.userId)
                return instance!!

            instance?.let { FirebaseAuth.getInstance().removeAuthStateListener(it.authListener) }
            instance = FirebaseSession(userId)
            return instance!!
        }
    }
}
