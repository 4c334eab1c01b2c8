package timers

import app.chat.TypingIndicator
import java.util.TimerTask

/**
 * Timer tasks of the chat screens, by kind. Kind 3: the typing flag of a TypingIndicator is
 * cleared when no typing update came for the timeout.
 */
class TypingTimeout(
    private val target: Any,
    private val kind: Int,
) : TimerTask() {
    override fun run() {
        when (kind) {
            3 -> (target as TypingIndicator).setTyping(false)
            else -> throw IllegalArgumentException("No timer task of kind $kind")
        }
    }
}
