/*
 * Once the messages fragment is resumed, marks every adapter item from 0 to itemCount as changed
 * so all rows rebind. It does nothing when no adapter is set.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.chat.messages.MessagesAdapter
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

suspend fun MessagesFragment.refreshMessages() {
    lifecycle.withResumed {
        val _adapter: MessagesAdapter? = adapter
        if (_adapter != null) {
            _adapter.notifyItemRangeChanged(
                0,
                _adapter.itemCount
            )
        }
    }
}
