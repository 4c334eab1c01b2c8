package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import app.callbacks.LikesManager

fun LikesFragment.lifecycleLoadCoroutine(): suspend CoroutineScope.() -> Unit = {
    // Runs once the lifecycle is at least RESUMED, on the main thread.
    lifecycle.withResumed {
        // The list is replaced first so that updateViewState reads the freshly sorted data.
        getLikesViewModel().setItems(LikesManager.sortedLikedUsers())
        updateViewState()
    }
}
