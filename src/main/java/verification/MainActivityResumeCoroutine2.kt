package verification

import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs the resume work of [MainActivity] once the activity is resumed, after a user was blocked
 * from the likes screen: [MainActivityResumeCoroutine3], whose action 0 of
 * [MainActivityActionHandler] is the same action as 1. `completion` is the continuation the
 * caller passes (null); the block gets its own when launched.
 */
class MainActivityResumeCoroutine2(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainActivityResumeCoroutine3(activity)
    }
}
