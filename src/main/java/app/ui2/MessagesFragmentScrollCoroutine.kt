package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.delay
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Code that will be running once the lifecycle is resumed, after a short delay.
 */
class MessagesFragmentScrollCoroutine(val fragment: MessagesFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 15 ms first, then waits for resume, so the recycler view call runs only after
        // both.
        delay(15L)
        fragment.withResumed {
            fragment.binding.messagesRecyclerView.scrollToPosition(0)
        }
    }
}
