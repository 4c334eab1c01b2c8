/*
 * Dispatches ReviewListener callbacks by kind: 0 targets MainActivity, 1 ChatFragment, any other
 * value MessagesFragment. For kinds 0 and 1, runDispatch registers the target's conversation
 * listener with the shared ChatManager and launches a startup or delayed-resume coroutine in the
 * target's lifecycleScope; for other kinds it launches a polling task. runCleanup acts only for
 * MessagesFragment.
 */
package verification

import androidx.lifecycle.lifecycleScope
import app.chat.ChatManager
import app.chat.ReviewListener
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.launch
import app.ui2.ChatFragment
import app.ui2.MessagesPollTask
import app.ui2.ResumeDelayedAction

class MessagesDispatchTask(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ReviewListener {
    override fun runDispatch() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // The key appends requestCode to a fixed prefix, so activities with different
                // request codes register under separate keys.
                ChatManager.getInstance().registerListener("key_main_activity_tag1" + activity.requestCode, activity.firebaseConversationListener)
                activity.lifecycleScope.launch {
                    activity.let { MainActivityStartupCoroutine(it) }.run()
                }
            }

            1 -> {
                val fragment = target as ChatFragment
                // Registration happens synchronously before launch, so the listener is already in
                // place when ResumeDelayedAction starts.
                ChatManager.getInstance().registerListener("key_chat_fragment" + fragment.requestCode, fragment.firebaseConversationListener)
                fragment.lifecycleScope.launch {
                    fragment.let { ResumeDelayedAction(it) }.run()
                }
            }

            else -> {
                // No listener is registered for this kind; the target only starts MessagesPollTask
                // in its own scope.
                val fragment = target as MessagesFragment
                fragment.lifecycleScope.launch {
                    fragment.let { MessagesPollTask(it) }.run()
                }
            }
        }
    }

    /**
     * Kinds 0 and 1 have nothing to undo here; only the MessagesFragment branch resets its store
     * and repository.
     */
    override fun runCleanup() {
        when (kind) {
            0 -> Unit
            1 -> Unit
            else -> {
                val fragment = target as MessagesFragment
                // Store is cleared before the repository is reset: with the session signed out,
                // startPresence drops the typing and presence references.
                fragment.storeV4().reset()
                fragment.repositoryV4().startPresence()
            }
        }
    }
}
