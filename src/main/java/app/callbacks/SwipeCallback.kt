/*
 * Handles the responses to like, dislike and other swipe calls, with the branch chosen by kind: 0
 * for a like and 1 for a dislike sent through LikesManager, and any other value for a swipe
 * tracked by LocationPermissionHelper. A success removes the user from the shared lists and posts
 * a follow-up coroutine to each registered listener on that listener's lifecycle scope. Any other
 * outcome, including a network failure, reports onSwipeFailed to the same listeners. Response
 * bodies are cast according to kind, so the kind must match the endpoint the call was made to.
 */
package app.callbacks

import app.country.BaseUser
import app.ui2.DislikedUserToastAction
import app.ui2.LikesFragment
import app.ui2.SwipeFragmentHolder
import app.ui2.SwipeMatchOnResume
import app.ui2.SwipeMatchTask
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.api.responses.DislikeLikeResponse
import com.sylalor.social.app.valrolix.api.responses.SwipeResponse
import app.result.ApiResponse
import kotlinx.coroutines.launch
import verification.openMainScreen
import verification.openMainScreenB
import verification.UserActionHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SwipeCallback<T>(private val user: BaseUser, private val kind: Int) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            0 -> {
                if (response.isSuccessful) {
                    val body = response.body()
                    // Success needs a 2xx status, a body and errorCode 0; in any other case,
                    // control falls through to the failure notifications below.
                    if (body != null && (body as SwipeResponse).errorCode == 0) {
                        LikesManager.isSwiping = false
                        // The pending entry is dropped only on success; on failure it stays until
                        // swipeUser cancels it or reset() clears it.
                        LikesManager.pendingSwipeCalls.remove(user.userId)
                        LikesManager.likedUsers.remove(user.userId)
                        LocationPermissionHelper.removeUser(user.userId)
                        // Holders of kind 0 target MainActivity and open its main screen; all
                        // others are cast to LikesFragment and given SwipeMatchOnResume with the
                        // response body.
                        for (listener in LikesManager.swipeListeners.values) {
                            val apiResponse = body as ApiResponse
                            val holder = listener as UserActionHandler
                            when (holder.kind) {
                                0 -> {
                                    val activity = holder.target as MainActivity
                                    activity.lifecycleScope.launch { activity.openMainScreen() }
                                }
                                else -> {
                                    val fragment = holder.target as LikesFragment
                                    fragment.lifecycleScope.launch(
                                        block = SwipeMatchOnResume(fragment, apiResponse, user, null)
                                    )
                                }
                            }
                        }
                        // Returning here skips the failure notifications that follow.
                        return
                    }
                }
                LikesManager.isSwiping = false
                for (listener in LikesManager.swipeListeners.values) {
                    (listener as UserActionHandler).onSwipeFailed(user)
                }
            }
            1 -> {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val dislikeResponse = body as DislikeLikeResponse
                        // A dislike counts as done only when errorCode is 0 and disliked is true,
                        // so errorCode 0 with disliked false is handled as a failure.
                        if (dislikeResponse.errorCode == 0 && dislikeResponse.disliked) {
                            LikesManager.isSwiping = false
                            LikesManager.pendingSwipeCalls.remove(user.userId)
                            LikesManager.likedUsers.remove(user.userId)
                            LocationPermissionHelper.removeUser(user.userId)
                            for (listener in LikesManager.swipeListeners.values) {
                                val holder = listener as UserActionHandler
                                // This is the same split as for likes, but MainActivity runs
                                // openMainScreenB and LikesFragment gets DislikedUserToastAction.
                                when (holder.kind) {
                                    0 -> {
                                        val activity = holder.target as MainActivity
                                        activity.lifecycleScope.launch { activity.openMainScreenB() }
                                    }
                                    else -> {
                                        val fragment = holder.target as LikesFragment
                                        fragment.lifecycleScope.launch(
                                            block = DislikedUserToastAction(fragment, user, null)
                                        )
                                    }
                                }
                            }
                            return
                        }
                    }
                }
                LikesManager.isSwiping = false
                for (listener in LikesManager.swipeListeners.values) {
                    (listener as UserActionHandler).onSwipeFailed(user)
                }
            }
            else -> {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val swipeResponse = body as SwipeResponse
                        if (swipeResponse.errorCode == 0) {
                            // This branch works only with LocationPermissionHelper's state;
                            // LikesManager.isSwiping is left as it is.
                            LocationPermissionHelper.pendingSwipes.remove(user.userId)
                            // On a match, currentUser is cleared only if it is still the swiped
                            // user, so a newer current user is kept.
                            if (swipeResponse.matched) {
                                val current = LocationPermissionHelper.currentUser
                                if (current != null && current.userId == user.userId) {
                                    LocationPermissionHelper.currentUser = null
                                }
                            }
                            // Listeners here are SwipeFragmentHolder instances, and each fragment
                            // gets SwipeMatchTask with the parsed response, whether or not it
                            // matched.
                            for (listener in LocationPermissionHelper.swipeListeners.values) {
                                val fragment = (listener as SwipeFragmentHolder).fragment
                                fragment.lifecycleScope.launch(
                                    block = SwipeMatchTask(fragment, swipeResponse, user, null)
                                )
                            }
                            return
                        }
                    }
                }
                for (listener in LocationPermissionHelper.swipeListeners.values) {
                    (listener as SwipeFragmentHolder).onSwipeFailed(user)
                }
            }
        }
    }

    /**
     * A transport error or a cancelled call ends here. Kinds 0 and 1 clear isSwiping before
     * notifying their listeners, while other kinds only notify the fragment holders.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            0 -> {
                LikesManager.isSwiping = false
                for (listener in LikesManager.swipeListeners.values) {
                    (listener as UserActionHandler).onSwipeFailed(user)
                }
            }
            1 -> {
                LikesManager.isSwiping = false
                for (listener in LikesManager.swipeListeners.values) {
                    (listener as UserActionHandler).onSwipeFailed(user)
                }
            }
            else -> {
                for (listener in LocationPermissionHelper.swipeListeners.values) {
                    (listener as SwipeFragmentHolder).onSwipeFailed(user)
                }
            }
        }
    }
}
