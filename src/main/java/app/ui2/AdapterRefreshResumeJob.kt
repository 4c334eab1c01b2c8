package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Empties the chat adapter only while the fragment is at least RESUMED. It throws if DESTROYED.
 */
internal class AdapterRefreshResumeJob(private val owner: ChatFragment) {
    suspend operator fun invoke() {
        val lifecycle = owner.getLifecycle()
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
                val chatAdapter = owner.adapter
                // Removes from index 0 through the current size, so the adapter ends empty. An
                // empty list gives a zero-length range.
                chatAdapter.removeRange(0, chatAdapter.items.size)
                return
            }
        }

        ee.n0_2.A(lifecycle,needsDispatch, dispatcher, ConversationsAction(owner, 1))
    }
}
