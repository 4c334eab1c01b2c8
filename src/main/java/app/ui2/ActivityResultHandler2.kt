/*
 * Sends an activity result to one of three SwipeFragment reactions, chosen by the id given at
 * construction. Id 0 resumes lifecycle work only on RESULT_OK. Id 1 always launches a delayed
 * fragment check. Every other id handles the map-filters result. All of this work runs in the
 * fragment's lifecycleScope.
 */
package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ActivityResultHandler2(
    private val owner: SwipeFragment,
    private val id: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (id) {
            0 -> onActivation(result)

            // The result is never read here, so the check runs whatever code came back.
            1 -> onNotificationPermissionResult(result)

            else -> onMapFilters(result)
        }
    }

    private fun onActivation(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            owner.lifecycleScope.launch { resumeLifecycle(owner) }
        }
    }

    private fun onNotificationPermissionResult(result: ActivityResult) {
        owner.lifecycleScope.launch(block = app.ui2.DelayedFragmentCheckAction(owner))
    }

    private fun onMapFilters(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> owner.lifecycleScope.launch { app.ui2.DelayedLifecycleAction(owner)() }
            Activity.RESULT_CANCELED -> owner.fetchSwipeCards()
            else -> owner.fetchSwipeCards()
        }
        // This runs after either branch above, so a RESULT_OK result launches two coroutines.
        owner.lifecycleScope.launch(block = owner.delayedLifecycleCoroutine())
    }
}
