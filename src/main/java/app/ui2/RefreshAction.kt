/*
 * Selects one likes-screen action by switchId. Branch 0 builds and returns a likes adapter; the
 * others refresh or replace items through the fragment's likes view model, stop the
 * pull-to-refresh spinner or reset likes, and return Unit.
 */
package app.ui2

import app.chat.messages.LikesAdapter
import app.callbacks.LikesManager

class RefreshAction(
    private val fragment: LikesFragment,
    private val switchId: Int
) : () -> Any {

    override fun invoke(): Any {
        val b = fragment
        when (switchId) {
            0 -> {
                return LikesAdapter(
                    b.profileManager,
                    b.cookieManager,
                    b.appPreferences
                )
            }
            1 -> {
                b.getLikesViewModel().notifyDataSetChanged()
            }
            2 -> {
                // Branches 2 and 3 stop the refresh indicator and hide the header before updating
                // the view state; branch 3 also reloads the sorted liked users.
                b.binding!!.swipeRefreshLayout.isRefreshing = false
                b.getLikesViewModel().setShowHeader(false)
                b.updateViewState()
            }
            3 -> {
                b.binding!!.swipeRefreshLayout.isRefreshing = false
                b.getLikesViewModel().setItems(LikesManager.sortedLikedUsers())
                b.getLikesViewModel().setShowHeader(false)
                b.updateViewState()
            }
            4 -> {
                b.getLikesViewModel().notifyDataSetChanged()
                b.updateViewState()
            }
            5 -> {
                b.getLikesViewModel().notifyDataSetChanged()
                b.updateViewState()
            }
            6 -> {
                // Reloads the sorted liked users without touching the refresh indicator or header.
                b.getLikesViewModel().setItems(LikesManager.sortedLikedUsers())
                b.updateViewState()
            }
            else -> {
                b.resetLikes()
            }
        }
        return Unit
    }
}
