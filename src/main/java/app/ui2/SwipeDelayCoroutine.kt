/*
 * After a 300 ms pause, waits for the fragment to be resumed and then runs the action: 1 swipes
 * right, 2 swipes left, 3 blocks the user, and anything else does nothing.
 */
package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.delay

class SwipeDelayCoroutine(
    private val fragment: SwipeFragment,
    private val action: Int,
) {
    suspend fun run() {
        delay(300)
        fragment.withResumed {
            when (action) {
                1 -> {
                    // The like parameter logs the action number itself, for example "1" for a
                    // right swipe.
                    fragment.logEventWithParams("user_detail_swipe_swipe", mapOf("like" to action.toString()))
                    fragment.swipeRight(200)
                }

                2 -> {
                    fragment.logEventWithParams("user_detail_swipe_swipe", mapOf("like" to action.toString()))
                    fragment.swipeLeft(200)
                }

                3 -> fragment.blockUser(200)

                else -> Unit
            }
        }
    }
}
