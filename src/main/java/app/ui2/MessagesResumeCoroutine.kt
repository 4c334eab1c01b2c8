/*
 * Suspends until the messages fragment is at least RESUMED, then has it update its notification
 * prompt.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

internal suspend fun resumeMessages(fragment: MessagesFragment) = fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
    fragment.updateNotificationPrompt()
}
