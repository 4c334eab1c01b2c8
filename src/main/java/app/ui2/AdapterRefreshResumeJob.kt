package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Rebinds the chat adapter's rows once the fragment is at least RESUMED. It throws if DESTROYED.
 */
internal class AdapterRefreshResumeJob(private val owner: ChatFragment) {
    suspend operator fun invoke() {
        val lifecycle = owner.lifecycle
        val whenResumed = Lifecycle.State.RESUMED

        val dispatcher = Dispatchers.Main.immediate
        val needsDispatch = dispatcher.isDispatchNeeded(coroutineContext)
        // Already on the main thread: run at once if resumed, otherwise wait for RESUMED below.
        if (!needsDispatch) {
            // The cast expects a LifecycleRegistry. Any other implementation throws
            // ClassCastException.
            val state = (lifecycle as LifecycleRegistry).currentState

            if (state === Lifecycle.State.DESTROYED) {
                throw LifecycleDestroyedException()
            }
            if (state.compareTo(whenResumed) >= 0) {
                val chatAdapter = owner.adapter.value
                // Rebinds every current row without changing the item count, as ConversationsAction
                // 1 does once resumed. An empty list gives a zero-length range.
                chatAdapter.notifyItemRangeChanged(0, chatAdapter.items.size)
                return
            }
        }

        lifecycle.withStateAtLeast(whenResumed) { ConversationsAction(owner, 1)() }
    }
}
