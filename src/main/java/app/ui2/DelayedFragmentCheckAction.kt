/*
 * Suspend block that waits one second and then asks the swipe fragment for location if the
 * preferences helper reports location as not allowed.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.callbacks.LocationPermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFragmentCheckAction(private val owner: SwipeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)

            // withResumed suspends until the fragment is RESUMED, so the request is never made
            // while it is paused.
            owner.lifecycle.withResumed {

                if (!LocationPermissionHelper.isLocationAllowed(owner.appPreferences))
                {
                    owner.requestLocation()
                }
            }

    }
}
