/*
 * Turns off the typing indicator in the messages list once the messages fragment is RESUMED. If
 * the caller is on the main thread and the fragment is resumed, this happens inline. Otherwise
 * withStateAtLeast suspends until RESUMED, then runs MessagesFragmentAction with id 12. A
 * DESTROYED lifecycle throws LifecycleDestroyedException.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import app.chat.messages.MessagesAdapter
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

internal class MessagesResumeJob(private val fragment: MessagesFragment) {
    suspend operator fun invoke() {
        val lifecycle = fragment.lifecycle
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
                val adapter: MessagesAdapter? = fragment.adapter
                // When no adapter exists there is nothing to update, so the call still returns
                // without waiting.
                if(adapter != null) adapter.setTyping(false)
                return
            }
        }
        lifecycle.withStateAtLeast(whenResumed) { MessagesFragmentAction(fragment,12)() }
    }
}
