package app.callbacks

import android.app.Activity
import api.ApiService
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.api.responses.GeneratePublicPhotosCookiesResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import retrofit2.Call
import kotlinx.coroutines.Dispatchers
import verification.UserDataListener

/**
 * Holds the signed photo cookies and the listeners told when new ones arrive; all state is guarded
 * by this instance's monitor except in refreshing and refreshJob.
 */
class CookieManager constructor(val api: AppPreferences) {
    val listeners: HashMap<String, UserDataListener>
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var refreshJob: Job? = null
    private var policy: String? = null
    private var signature: String? = null
    private var keyPairId: String? = null
    private var pendingCall: Call<GeneratePublicPhotosCookiesResponse>? = null
    var refreshing: Boolean = false
    /**
     * -1 means nothing has been fetched, and isValid rejects it.
     */
    private var fetchTimeMillis: Long = -1

    init {
        this.listeners = HashMap()
    }

    /** The own profile that holds this session; ProfileManager sets itself here when it is made. */
    var profileManager: ProfileManager? = null

    /**
     * The backend no longer knows the session (codes 700 and 721): it ends as logging out does, and
     * the login screen opens. [activity] is the screen to close; a call answered in the background
     * passes null, and the login screen's new task replaces the app's.
     */
    fun handleAccountError(activity: Activity?) {
        profileManager?.logout(activity ?: api.context)
    }

    @Synchronized
    fun setCookies(keyPairId: String, policy: String, signature: String) {
        this.keyPairId = keyPairId
        this.policy = policy
        this.signature = signature
        this.fetchTimeMillis = System.currentTimeMillis()
    }

    @Synchronized
    fun clear() {
        // A scheduled retry is stopped first, so a delayed refresh cannot refetch cookies after
        // clearing.
        if (refreshJob != null) {
            refreshJob!!.cancel()
        }
        this.policy = null
        this.signature = null
        this.keyPairId = null
        this.fetchTimeMillis = -1
        listeners.clear()
        val pendingCall = this.pendingCall
        pendingCall?.cancel()
        this.pendingCall = null
        refreshing = false
    }

    /**
     * Example: cookies fetched at 1000 ms stay valid until 86401000 ms and are invalid one
     * millisecond later.
     */
    @Synchronized
    fun isValid(): Boolean {
        // Cookies are valid for one day after they were fetched
        return (fetchTimeMillis != -1L
                && policy != null
                && signature != null
                && keyPairId != null
                && System.currentTimeMillis() - this.fetchTimeMillis <= 86400000L
                )
    }

    fun refresh(accessToken: String) {
        synchronized(this) {
            // Returns at once while refreshing is true; the response callback sets it back to
            // false.
            if (this.refreshing) {
                return
            }
            // Only one request is kept: an earlier one is cancelled before the new one is
            // enqueued.
            if (this.pendingCall != null) {
                this.pendingCall!!.cancel()
                this.pendingCall = null
            }
            this.refreshing = true
            this.pendingCall = ApiService.service.generatePublicPhotosCookies(accessToken)
            // Kind 0 sends the reply to the cookie branch, and the token is kept for a retry.
            pendingCall?.enqueue(CookieResponseCallback(accessToken, 0, this))
        }
    }

    @Synchronized
    fun getCookieQuery(): String? {
        // Null when any part is missing or the cookies are older than a day.
        return if (this.isValid()) "?Policy=$policy&Signature=$signature&Key-Pair-Id=$keyPairId" else null
    }

    @Synchronized
    fun addListener(key: String, cookiesListener: UserDataListener) {
        listeners[key] = cookiesListener
    }

    @Synchronized
    fun removeListener(key: String) {
        listeners.remove(key)
    }

}
