/*
 * Suspends until the fragment is resumed, then calls its onSkip handler.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.AllowNotificationFragment

internal suspend fun AllowNotificationFragment.allowNotificationCoroutine() {
    withResumed {
        onSkip()
    }
}
