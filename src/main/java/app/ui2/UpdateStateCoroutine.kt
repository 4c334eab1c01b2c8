/*
 * Once the owner fragment is resumed, resets its likes through resetLikes.
 */
package app.ui2

import androidx.lifecycle.withResumed

suspend fun updateStateCoroutine(owner: LikesFragment) {
    owner.withResumed {
        owner.resetLikes()
    }
}
