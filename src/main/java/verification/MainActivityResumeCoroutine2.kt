package verification

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs the resume work of [MainActivity] (action 1 of [MainActivityActionHandler]) once the
 * activity is resumed, after a user was blocked from the likes screen. `completion` is the
 * continuation the caller passes (null); the block gets its own when launched.
 */
class MainActivityResumeCoroutine2(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.withResumed {
            MainActivityActionHandler(1, activity).invoke()
        }
    }
}
