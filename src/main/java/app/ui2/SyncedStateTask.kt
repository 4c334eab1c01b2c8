/*
 * When resumed, updates the swipe fragment's view state while holding its lock object.
 */
package app.ui2

import androidx.lifecycle.withResumed

class SyncedStateTask(private val owner: SwipeFragment) {
    suspend fun run() = owner.withResumed {
        synchronized(owner.lock) {
            owner.updateViewState()
        }
    }
}
