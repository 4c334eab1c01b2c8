/*
 * Once the swipe fragment is resumed, passes the selected tab position from the activity result to
 * its top card. A missing extra gives 0, and missing data skips the call.
 */
package app.ui2

import androidx.activity.result.ActivityResult
import androidx.lifecycle.withResumed

class TopCardResultHandler(
    private val hostFragment: SwipeFragment,
    private val result: ActivityResult
) {
    suspend fun execute() {
        hostFragment.withResumed {
            result.data?.getIntExtra("INTENT_TAG_SELECTED_TAB_POSITION", 0)?.let { position ->
                hostFragment.refreshTopCardPhotoPosition(position)
            }
        }
    }
}
