/*
 * Ends the likes screen's pull-to-refresh once the fragment is RESUMED. If the caller is already
 * on the main thread and the fragment is resumed, it stops the spinner, hides the header and
 * refreshes the view state inline. Otherwise withStateAtLeast waits for RESUMED and runs
 * RefreshAction with id 2. DESTROYED throws LifecycleDestroyedException.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

internal class RefreshResumeJob(private val owner: LikesFragment) {
    suspend operator fun invoke() {
        val lifecycle = owner.lifecycle
        val whenResumed = Lifecycle.State.RESUMED

        val dispatcher = Dispatchers.Main.immediate
        val needsDispatch = dispatcher.isDispatchNeeded(coroutineContext)
        // Already on the main thread: run at once if resumed, otherwise wait for RESUMED below.
        if (!needsDispatch) {
            val state = (lifecycle as LifecycleRegistry).currentState

            if (state === Lifecycle.State.DESTROYED) {
                throw LifecycleDestroyedException()
            }
            if (state.compareTo(whenResumed) >= 0) {
                // The view binding must be non-null here; binding!! throws otherwise.
                owner.binding!!.swipeRefreshLayout.isRefreshing = false
                owner.getLikesViewModel().setShowHeader(false)
                owner.updateViewState()
                return
            }
        }

        lifecycle.withStateAtLeast(whenResumed) { RefreshAction(owner, 2)() }
    }
}
