package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.callbacks.LocationPermissionHelper

fun SwipeFragment.delayedLifecycleCoroutine(): suspend CoroutineScope.() -> Unit = {
    // Waits 20 seconds, then asks for the location once resumed if it isn't allowed yet.
    delay(20000L)
    lifecycle.withResumed {
        // Permission is checked again after the delay, since the user may have granted it in the
        // meantime.
        if (LocationPermissionHelper.isLocationAllowed(appPreferences).not()) {
            requestLocation()
        }
    }
}
