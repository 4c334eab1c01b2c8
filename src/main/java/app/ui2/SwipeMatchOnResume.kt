package app.ui2

import androidx.lifecycle.withResumed
import app.callbacks.LikesManager
import app.country.BaseUser
import app.result.ApiResponse
import com.sylalor.social.app.valrolix.api.responses.SwipeResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Once the lifecycle is at least RESUMED, shows the match dialog for [likedUser] when [result]
 * is a matched swipe, then reloads the liked users and updates the view state.
 *
 * Fails if the lifecycle is already destroyed.
 */
suspend fun LikesFragment.onMatchResult(
    result: ApiResponse,
    likedUser: BaseUser
): Unit = withResumed {
    // A response that is not a SwipeResponse, or an unmatched swipe, skips the dialog.
    val swipeResult = result as? SwipeResponse
    val shouldShowMatch = swipeResult?.matched == true
    if (shouldShowMatch) {
        showMatchDialog(likedUser)
    }
    // The list reload and state update run whether or not there was a match.
    val refreshedUsers = LikesManager.sortedLikedUsers()
    getLikesViewModel().setItems(refreshedUsers)
    updateViewState()
}

/**
 * The block SwipeCallback launches in the likes screen's lifecycleScope when a like from it was
 * answered. `completion` is the continuation the caller passes (null); the block gets its own when
 * launched.
 */
fun SwipeMatchOnResume(fragment: LikesFragment, result: ApiResponse, likedUser: BaseUser, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.onMatchResult(result, likedUser) }
