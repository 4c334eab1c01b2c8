package location

import android.location.Location

/**
 * Receives each location fix that MyLocationService gets from the fused location provider.
 */
interface MyLocationServiceCallback {
    /**
     * Called on the main looper with the newest fix, which may be null.
     */
    fun onLocationUpdate(location: Location?)
}
