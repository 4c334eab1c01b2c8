/*
 * Once resumed, turns on typing in the adapter, then scrolls to position 0 only if the first item
 * was visible beforehand.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

class MessagesScrollResetTask(private val fragment: MessagesFragment) {
    suspend fun run() = fragment.withResumed {
        val atBottom = fragment.isFirstItemVisible()
        fragment.adapter?.setTyping(true)
        if (atBottom) {
            fragment.binding.messagesRecyclerView.scrollToPosition(0)
        }
    }
}
