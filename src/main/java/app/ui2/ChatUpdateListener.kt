package app.ui2

import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.launch

/**
 * A messages screen's listener on its ChatConnection (ChatConnection.listeners): the screen
 * shows the cached messages again when they change, and retries or shows its error view when
 * loading them was cancelled or failed.
 */
class ChatUpdateListener(@JvmField val fragment: MessagesFragment) {

    fun onMessagesChanged() {
        fragment.lifecycleScope.launch(block = MessagesResumeCoroutine4(fragment))
    }

    fun onLoadFailed() {
        fragment.lifecycleScope.launch { MessagesPollTask(fragment).run() }
    }

    fun onLoadCancelled() {
        onLoadFailed()
    }
}
