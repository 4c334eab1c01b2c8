package app.ui2

import app.chat.messages.ProfileViewHolder
import androidx.lifecycle.withResumed

// Applies the value to the current card's view holder once the fragment is at least resumed
class BlurUpdateCoroutine(private val fragment: SwipeFragment, private val blurRadius: Float) {
    suspend fun run() {
        fragment.lifecycle.withResumed {
            // Runs under fragment.lock; a null view holder for the top position skips the update.
            synchronized(fragment.lock) {
                (fragment.binding.cardStackView.findViewHolderForAdapterPosition(fragment.cardLayoutManager.topIndex) as ProfileViewHolder?)?.applySwipeAlpha(blurRadius)
            }
        }
    }
}
