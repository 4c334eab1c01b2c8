/*
 * Keeps the process-wide state of the who-likes-me list: users keyed by id, paging and loading
 * flags, in-flight Retrofit calls and two listener maps keyed by caller-chosen keys.
 * fetchWhoLikesMe and swipeUser start network calls whose results are handled by callbacks, while
 * addSwipeUsers, removeLikedUser and blockUser change the user map directly. Every method here is
 * @Synchronized on the object, but the fields are public, and SwipeCallback and loadWhoLikesMe
 * also read and change them directly. reset() cancels both kinds of call and empties all state,
 * including listeners, so screens must register again after it.
 */
package app.callbacks

import api.ApiService
import app.country.BaseUser
import app.country.WhoLikesMeUser
import androidx.lifecycle.lifecycleScope
import app.media.files.ConfigurableHandler
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeLikeUserResponse
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import verification.FragmentDispatchTask
import verification.MainActivityResumeCoroutine2
import verification.UserActionHandler
import retrofit2.Call

object LikesManager {
    /**
     * The last who-likes-me call started by fetchWhoLikesMe, kept so a newer fetch or reset() can
     * cancel it.
     */
    var whoLikesCall: Call<GetWhoLikesMeResponse>? = null
    var page = 0
    var allLoaded = false

    @Synchronized
    fun addSwipeUsers(users: List<GetWhoLikesMeLikeUserResponse>) {
        for (user in users) {
            // A user id that is already present gets a fresh WhoLikesMeUser in its place, so
            // repeated pages or polls never duplicate an id.
            likedUsers[user.userId] = WhoLikesMeUser(user)
        }
    }

    @Synchronized
    fun blockUser(blockedUser: BaseUser) {
        likedUsers.remove(blockedUser.userId)
        LocationPermissionHelper.removeUser(blockedUser.userId)
        // Only holders of kind 0 react: each relaunches the activity's resume coroutine on its own
        // lifecycle scope, and holders of other kinds are skipped.
        swipeListeners.values.forEach { callback ->
            val holder = callback as UserActionHandler
            when (holder.kind) {
                0 -> {
                    val activity = holder.target as MainActivity
                    activity.lifecycleScope.launch(block = MainActivityResumeCoroutine2(activity, null))
                }
                else -> {}
            }
        }
    }

    /**
     * In-flight like or dislike calls keyed by the target user id; swipeUser keeps at most one per
     * user.
     */
    val pendingSwipeCalls = HashMap<Long, Call<*>>()
    var isLoading = false
    var hasError = false
    var isSwiping = false
    val likedUsers = HashMap<Long, WhoLikesMeUser>()
    val likesListeners = HashMap<Any, Any>()
    val swipeListeners = HashMap<Any, Any>()

    var job: Job? = null

    @Synchronized
    fun reset() {
        // Calls are cancelled before their references are dropped, so no call started before the
        // reset keeps running untracked.
        whoLikesCall?.cancel()
        whoLikesCall = null
        pendingSwipeCalls.values.forEach { it.cancel() }
        pendingSwipeCalls.clear()
        page = 0
        likedUsers.clear()
        allLoaded = false
        isLoading = false
        hasError = false
        isSwiping = false
        likesListeners.clear()
        swipeListeners.clear()
    }

    @Synchronized
    fun sortedLikedUsers(): ArrayList<WhoLikesMeUser> {
        // Returns a copy, so the caller can keep and iterate the list after the lock is released;
        // the newest timestamp comes first.
        val result = ArrayList(likedUsers.values)
        result.sortWith(compareByDescending<WhoLikesMeUser> { it.timestamp })
        return result
    }

    @Synchronized
    fun fetchWhoLikesMe(userProfileCredentials: String, userGender: String) {
        // This parses as (allLoaded and the list is non-empty) or isLoading, so a fetch already
        // running, or a fully loaded non-empty list, makes the call a no-op.
        if (allLoaded && sortedLikedUsers().isNotEmpty() || isLoading) return
        isLoading = true
        hasError = false
        whoLikesCall?.cancel()
        whoLikesCall = null
        // The offset is page * 50, so page 0 asks for items 0 to 49 and page 2 asks for items
        // starting at 100.
        val newCall = ApiService.service.getWhoLikesMeCall(
            true, 50, page * 50, userGender, userProfileCredentials
        )
        whoLikesCall = newCall
        (newCall as Call<Any?>).enqueue(ConfigurableHandler(0))
    }

    /**
     * Registers a listener told when a who-likes-me fetch ends; the same key replaces it.
     */
    @Synchronized
    fun addListener(key: Any, listener: Any) {
        likesListeners[key] = listener
    }

    @Synchronized
    fun removeListener(key: Any) {
        likesListeners.remove(key)
    }

    /**
     * Registers a listener told how a like or dislike sent from the likes screen ended.
     */
    @Synchronized
    fun addSwipeListener(key: Any, listener: Any) {
        swipeListeners[key] = listener
    }

    @Synchronized
    fun removeSwipeListener(key: Any) {
        swipeListeners.remove(key)
    }

    @Synchronized
    fun removeLikedUser(userId: Long) {
        likedUsers.remove(userId)
        // Each likes listener is cast to FragmentDispatchTask and asked to run its secondary
        // action once the user is gone.
        likesListeners.values.forEach { listener ->
            (listener as FragmentDispatchTask).runSecondary()
        }
    }

    @Synchronized
    fun swipeUser(user: BaseUser, swipe: Boolean, jwtToken: String) {
        // An earlier call for the same user is cancelled first, so only the newest like or dislike
        // is tracked for that id.
        if (pendingSwipeCalls[user.userId] != null) {
            pendingSwipeCalls[user.userId]?.cancel()
            pendingSwipeCalls.remove(user.userId)
        }
        isSwiping = true

        // A like is handled by SwipeCallback kind 0 and a dislike by kind 1; the kind decides how
        // the response body is read.
        if (swipe) {
            val call = ApiService.service.swipe(
                SwipeBody(user.userId, true), jwtToken
            )
            pendingSwipeCalls[user.userId] = call
            call.enqueue(SwipeCallback(user, 0))
        } else {
            val call = ApiService.service.dislikeLike(
                user.userId, jwtToken
            )
            pendingSwipeCalls[user.userId] = call
            call.enqueue(SwipeCallback(user, 1))
        }
    }
}
