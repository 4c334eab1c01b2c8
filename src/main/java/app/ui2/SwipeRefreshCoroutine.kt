package app.ui2

import androidx.lifecycle.withResumed

/**
 * Shows the liked users again once the likes screen is resumed, after one of them was removed
 * (LikesManager.removeLikedUser tells its listeners).
 */
class SwipeRefreshCoroutine(private val fragment: LikesFragment) {
    suspend fun run() = fragment.withResumed { RefreshAction(fragment, 6)() }
}
