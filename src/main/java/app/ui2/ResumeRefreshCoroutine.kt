/*
 * Suspends until the swipe fragment is resumed, then fetches swipe cards.
 */
package app.ui2

import androidx.lifecycle.withResumed

suspend fun resumeRefreshCoroutine(owner : SwipeFragment) {
    owner.withResumed {
        owner.fetchSwipeCards()
    }
}
