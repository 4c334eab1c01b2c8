package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

/**
 * Rebinds every row so both the previously selected row and the new one redraw.
 */
fun InfoFillingPropertyFragment.lifecycleResumeCoroutine(requestCode: Int): suspend CoroutineScope.() -> Unit = {
    // Runs once the lifecycle is at least RESUMED, on the main thread.
    lifecycle.withResumed {
        updateSaveButton()
        adapter.apply {
            selectedPosition = requestCode
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
