package app.callbacks

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.country.BaseUser
import app.media.files.ConfigurableHandler
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.api.responses.GetSwipeSwipeUserResponse
import com.sylalor.social.app.valrolix.api.responses.GetSwipesResponse
import retrofit2.Call

/**
 * The state of the swipe screen, kept for the whole process like LikesManager: the loaded cards,
 * the users already swiped, the pending swipes request and swipe calls, the flags the screen shows
 * and the listeners told about them. Guarded by this object's monitor.
 */
object LocationPermissionHelper {

    /**
     * The loaded cards, in stack order. history is the same list under the name the rewind uses.
     */
    @JvmField
    val swipeUsers = ArrayList<BaseUser>()

    @JvmField
    val history: ArrayList<BaseUser> = swipeUsers

    /**
     * The users swiped since the cards were loaded. queue is the same list under the name the
     * rewind uses.
     */
    @JvmField
    val seenUsers = ArrayList<BaseUser>()

    @JvmField
    val queue: ArrayList<BaseUser> = seenUsers

    /** The last user swiped, which a rewind can bring back; null when there is nothing to rewind. */
    @JvmField
    var lastSwipedUser: BaseUser? = null

    /** The user whose like is in flight. */
    @JvmField
    var currentUser: BaseUser? = null

    /** The last user a like matched with. */
    @JvmField
    var matchedUser: BaseUser? = null

    /** Swipe calls in flight, by user id. */
    @JvmField
    val pendingSwipes = HashMap<Long, Call<*>>()

    /** The swipes request in flight, and the callback that handles its answer. */
    @JvmField
    var pendingRequest: Call<GetSwipesResponse>? = null

    @JvmField
    val swipeCallback = ConfigurableHandler(1)

    /** True while a swipes request is in flight; requestInProgress is the same flag. */
    @JvmField
    var isLoading = false

    var requestInProgress: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    @JvmField
    var hasError = false

    /** Set when the last swipes request brought no users. */
    @JvmField
    var noMoreUsers = false

    /** Set when the filters or the location changed and the cards must be loaded again. */
    @JvmField
    var needsRefresh = false

    /** Set when the user picked a location (travel mode) instead of the device's. */
    @JvmField
    var granted = false

    /** The last device location the screen received. */
    @JvmField
    var lastLocation: Location? = null

    /** Listeners told how a swipe ended, by key. */
    @JvmField
    val swipeListeners = HashMap<Any, Any>()

    /** Listeners told how a swipes request ended, by key. */
    @JvmField
    val holders = HashMap<Any, Any>()

    @Synchronized
    fun addSessionListener(key: Any, listener: Any) {
        swipeListeners[key] = listener
    }

    @Synchronized
    fun removeSessionListener(key: Any) {
        swipeListeners.remove(key)
    }

    @Synchronized
    fun addCallback(key: Any, callback: Any) {
        holders[key] = callback
    }

    @Synchronized
    fun removeCallback(key: Any) {
        holders.remove(key)
    }

    @Synchronized
    fun getUsers(): ArrayList<BaseUser> = swipeUsers

    @Synchronized
    fun getCurrentLocation(): Location? = lastLocation

    /**
     * Appends the users of a swipes answer that are neither loaded nor swiped already, and ends the
     * request. An answer without a new user means there are no more users to show.
     */
    @Synchronized
    fun updateSwipeUsers(users: List<GetSwipeSwipeUserResponse>) {
        var added = 0
        for (swipeUser in users) {
            val known = swipeUsers.any { it.userId == swipeUser.userId } ||
                    seenUsers.any { it.userId == swipeUser.userId }
            if (!known) {
                swipeUsers.add(BaseUser(swipeUser))
                added++
            }
        }
        noMoreUsers = added == 0
        pendingRequest = null
        requestInProgress = false
    }

    /**
     * Drops a user from the cards and from the swiped users, e.g. once liked, disliked or blocked
     * elsewhere.
     */
    @Synchronized
    fun removeUser(userId: Long) {
        swipeUsers.removeAll { it.userId == userId }
        seenUsers.removeAll { it.userId == userId }
        if (lastSwipedUser?.userId == userId) lastSwipedUser = null
        if (currentUser?.userId == userId) currentUser = null
    }

    /** True when the swipes can be searched from somewhere: a stored device location or a picked one. */
    fun isLocationAllowed(prefs: AppPreferences): Boolean {
        val deviceLocation = prefs.getLocationLat() != Double.MIN_VALUE && prefs.getLocationLon() != Double.MIN_VALUE
        val pickedLocation = prefs.getFilterLat() != Double.MIN_VALUE && prefs.getFilterLon() != Double.MIN_VALUE
        return deviceLocation || pickedLocation
    }

    fun hasPermission(prefs: AppPreferences): Boolean = isLocationAllowed(prefs)

    /** True when the app holds the fine or the coarse location permission. */
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Back to the state of a fresh start (sign-out): calls cancelled, cards, flags and listeners cleared. */
    @Synchronized
    fun reset() {
        pendingRequest?.cancel()
        pendingRequest = null
        pendingSwipes.values.forEach { it.cancel() }
        pendingSwipes.clear()
        swipeUsers.clear()
        seenUsers.clear()
        lastSwipedUser = null
        currentUser = null
        matchedUser = null
        isLoading = false
        hasError = false
        noMoreUsers = false
        needsRefresh = false
        granted = false
        lastLocation = null
        swipeListeners.clear()
        holders.clear()
    }
}
