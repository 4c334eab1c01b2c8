/*
 * Waits until the swipe fragment is resumed, then recomputes its card top positions.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

suspend fun cardPositionsReload(receiver: SwipeFragment) {
    receiver.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        receiver.reloadCardViewTopPositions()
    }
}
