/*
 * Suspends until the activity's lifecycle is at least RESUMED, then calls refreshSession once
 * within that state.
 */
package verification

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.MainActivity

class MainActivityResumeCoroutine(
    @JvmField val activity: MainActivity,
) {
    suspend fun run() {
        activity.lifecycle.withResumed {
            activity.refreshSession()
        }
    }
}
