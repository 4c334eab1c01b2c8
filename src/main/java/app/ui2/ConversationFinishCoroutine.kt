/*
 * Waits until the fragment is resumed, then finishes its activity only if conversationId equals
 * viewModelV4().userId.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.MessagesFragment

suspend fun MessagesFragment.conversationFinishCoroutine(conversationId: Long) {
        lifecycle.withResumed {
            if (conversationId == viewModelV4().userId) {
                activity?.finish()
            }
        }
    }
