package app.ui2

import androidx.lifecycle.withResumed
import app.callbacks.LikesManager
import app.country.BaseUser
import app.result.ApiResponse
import com.sylalor.social.app.valrolix.api.responses.SwipeResponse

/**
 * Once the lifecycle is at least RESUMED, shows the match dialog for [likedUser] when [result]
 * is a matched swipe, then reloads the liked users and updates the view state.
 *
 * Fails if the lifecycle is already destroyed.
 */
suspend fun LikedUsersFragment.onMatchResult(
    result: ApiResponse,
    likedUser: BaseUser
): Unit = withResumed {
    // A response that is not a SwipeResponse, or an unmatched swipe, skips the dialog.
    val swipeResult = result as? SwipeResponse
    val shouldShowMatch = swipeResult?.isMatched == true
    if (shouldShowMatch) {
        showMatchDialog(likedUser)
    }
    // The list reload and state update run whether or not there was a match.
    val refreshedUsers = LikesManager.sortedLikedUsers
    likesViewModel.updateLikedUsers(refreshedUsers)
    updateViewState()
}
