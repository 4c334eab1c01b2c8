/*
 * Suspend block that, once the likes fragment is resumed, applies an action to a user. For 1 or 2
 * it logs a user_detail_likes_swipe event with like true or false, swipes the user through the
 * likes manager with the profile credential, and refreshes the view. For 3 it blocks the user and
 * reloads the view model with the sorted liked users before refreshing.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.callbacks.LikesManager as LikeHandler
import app.country.BaseUser as User
import kotlinx.coroutines.CoroutineScope

class UserLikeSwipeAction(
    private val owner: LikesFragment,
    private val user: User?,
    private val likeAction: Int?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.lifecycle.withResumed {
            // A null user, a null action or a value outside 1 to 3 does nothing.
            if (user != null && likeAction != null) {
                // 1 = like, 2 = dislike, 3 = block
                when (likeAction) {
                    1 -> {
                        // The event parameter is sent as the string "true" or "false", not as a
                        // boolean.
                        owner.logEventWithParams("user_detail_likes_swipe",
                            mapOf((Pair("like", true.toString()))))
                        LikeHandler.swipeUser(user, true, owner.appPreferences.userProfileCredential)
                        owner.updateViewState()
                    }

                    2 -> {
                        owner.logEventWithParams("user_detail_likes_swipe",
                            mapOf((Pair("like", false.toString()))))
                        LikeHandler.swipeUser(user, false, owner.appPreferences.userProfileCredential)
                        owner.updateViewState()
                    }
                    3 -> {
                        val likeHandler = LikeHandler
                        likeHandler.blockUser(user)
                        owner.getLikesViewModel().setItems(likeHandler.sortedLikedUsers())
                        owner.updateViewState()
                    }
                }
            }
        }
    }
}
