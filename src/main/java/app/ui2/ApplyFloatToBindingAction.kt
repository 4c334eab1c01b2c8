/*
 * Applies a float value to the profile card at the card stack's top index.
 */
package app.ui2

import app.chat.messages.ProfileViewHolder

internal class ApplyFloatToBindingAction(
    private val host: SwipeFragment,
    private val value: Float,
) : () -> Any {
    override fun invoke(): Any {
        // The host's lock is held while the holder is looked up and updated; when no holder is
        // bound at that position, nothing changes.
        synchronized(host.lock) {
            val holder =
                host.binding.cardStackView.findViewHolderForAdapterPosition(host.cardLayoutManager.topIndex) as ProfileViewHolder?
            holder?.applySwipeAlpha(value)
        }
        return Unit
    }
}
