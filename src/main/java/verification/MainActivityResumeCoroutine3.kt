package verification

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.MainActivity

/**
 * Runs action 0 of [MainActivityActionHandler] once the activity is resumed.
 *
 * @see MainActivity
 */
suspend fun MainActivityResumeCoroutine3(activity: MainActivity) {
    val lifecycle = activity.lifecycle
    // Index 0 selects refreshOnResume, the same path as indexes 1 and 2.
    val actionName = MainActivityActionHandler(0, activity)
    // Runs at once when already resumed, otherwise waits for RESUMED; throws if the lifecycle is destroyed.
    lifecycle.withResumed {
        actionName.invoke()
    }
}
