/*
 * Once the messages fragment is resumed, sends its read receipt and then its seen receipt.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

internal suspend fun MessagesFragment.messagesResumeCoroutine2(){
    lifecycle.withResumed {
        sendReadReceipt()
        sendSeenReceipt()
    }
}
