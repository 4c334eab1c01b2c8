package app.ui2

import app.chat.messages.LikesAdapter
import app.callbacks.LikesManager

/**
 * Runs one likes action chosen by switchId. Only 0 returns a value, an adapter; the rest return
 * Unit.
 */
class RefreshAction(
    private val fragment: LikedUsersFragment,
    private val switchId: Int
) : () -> Any {

    override fun invoke(): Any {
        val b = fragment
        when (switchId) {
            0 -> {
                return LikesAdapter(
                    b.state,
                    b.cookieManager,
                    b.userInfo()
                )
            }
            1 -> {
                b.likesViewModel().reset()
            }
            2 -> {
                // Stops the swipe spinner before the likes view model is fetched again.
                b.binding.swipeRefresh.isRefreshing = false
                b.likesViewModel().setShowHeader(false)
                b.getLikesViewModel()
            }
            3 -> {
                b.binding.swipeRefresh.isRefreshing = false
                // Cases 3 and 6 load LikesManager items before refetching, while cases 4 and 5
                // reset instead.
                b.likesViewModel().setItems(LikesManager.items())
                b.likesViewModel().setShowHeader(false)
                b.getLikesViewModel()
            }
            4 -> {
                b.likesViewModel().reset()
                b.getLikesViewModel()
            }
            5 -> {
                b.likesViewModel().reset()
                b.getLikesViewModel()
            }
            6 -> {
                b.likesViewModel().setItems(LikesManager.items())
                b.getLikesViewModel()
            }
            else -> {
                b.resetLikes()
            }
        }
        return Unit
    }
}
