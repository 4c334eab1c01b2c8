package app.ui2

import androidx.lifecycle.withResumed
import app.chat.ChatOpenState
import app.chat.FirstOpenChat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResumeDelayedAction(private val target: ChatFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Suspends until the fragment is resumed, so the hint is shown or skipped only on a
        // visible screen.
        target.lifecycle.withResumed {
            if (!ChatOpenState.of(target).isHintShown && !FirstOpenChat.getInstance().isCompleted()) {
                target.showFirstOpenHint()
            } else {
                target.skipFirstOpenHint()
            }
        }

        // Waits five seconds. The block below also waits for RESUMED, so a pause in between delays
        // logging further.
        delay(5000)

        target.lifecycle.withResumed {

            // The fragment may have been detached during the wait.
            if (target.context != null) {


                if (!ChatOpenState.of(target).isOpenBefore) {

                    val userId = target.prefs().userId()
                    ChatOpenState.of(target).setFirstOpenChatLog(target.prefs().userName(), userId)

                } else {


                    FirstOpenChat.getInstance().onFirstOpened(target.prefs().userName())

                }


            }
        }
    }
}
