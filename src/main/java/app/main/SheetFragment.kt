package app.main

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block the conversation listeners launch in MainActivity's lifecycleScope when the
 * conversation list changed: once the activity is resumed, the chat tab's badge shows the unread
 * count again. `completion` is the continuation the caller passes (null); the block gets its own
 * when launched.
 */
fun SheetFragment(activity: MainActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.withResumed {
        activity.refreshChatBadge()
    }
}
