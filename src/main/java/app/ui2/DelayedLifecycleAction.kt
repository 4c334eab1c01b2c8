/*
 * Waits one second, then, once the fragment is resumed, requests location only if the permission
 * is not granted yet.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.callbacks.LocationPermissionHelper
import kotlinx.coroutines.delay

class DelayedLifecycleAction(val fragment: SwipeFragment) {
    suspend operator fun invoke() {
        delay(1000L)

        fragment.lifecycle.withResumed {
            if (!LocationPermissionHelper.hasLocationPermission(fragment.requireContext())) {
                fragment.requestLocation()
            }
        }
    }
}
