package app.ui2

import androidx.lifecycle.withResumed
import app.data.LikeHandler
import app.model.User
import kotlinx.coroutines.CoroutineScope

class UserLikeSwipeAction(
    private val owner: LikesFragment,
    private val user: User?,
    private val likeAction: Int?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits until resumed. A null user or action does nothing, and values other than 1, 2 or 3
        // are ignored.
        owner.lifecycle.withResumed {
            if (user != null && likeAction != null) {
                // 1 = like, 2 = dislike, 3 = block
                when (likeAction) {
                    // Like and dislike log the same event and differ only in the "like" value,
                    // "true" or "false".
                    1 -> {
                        owner.logEvent("user_detail_likes_swipe",
                            mapOf((Pair("like", true.toString()))))
                        LikeHandler.like(user, true, owner.prefs().userId())
                        owner.updateAfterSwipe()
                    }

                    2 -> {
                        owner.logEvent("user_detail_likes_swipe",
                            mapOf((Pair("like", false.toString()))))
                        LikeHandler.like(user, false, owner.prefs().userId())
                        owner.updateAfterSwipe()
                    }
                    // Block logs no event and reloads the view model's likes from the handler
                    // before the list update.
                    3 -> {
                        val likeHandler = LikeHandler
                        likeHandler.block(user)
                        owner.viewModel.setLikes(likeHandler.likes())
                        owner.updateAfterSwipe()
                    }
                }
            }
        }
    }
}
