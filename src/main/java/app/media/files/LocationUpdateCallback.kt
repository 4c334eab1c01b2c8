/*
 * Serves as a callback for MyLocationService, with mode choosing the result type: 0 takes a
 * Location fix, anything else a location settings response.
 */
package app.media.files

import android.location.Location
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationSettingsResponse
import com.sylalor.social.app.valrolix.utils.MyLocationService
import app.ui2.SwipeCardListener
import app.ui2.CardStackActionLambda
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

class LocationUpdateCallback(val service: MyLocationService, val mode: Int) : (Any?) -> Any {

    override fun invoke(response: Any?): Any {
        if (mode == 0) {
            val location = response as Location?
            if (location != null) {
                service.isActive = false
                service.lastLocation = location
                service.helper.setLocationLat(location.latitude)
                service.helper.setLocationLon(location.longitude)
                service.helper.setLocationLastTime(System.currentTimeMillis())
                (service.callback as SwipeCardListener).fragment.run {
                    lifecycleScope.launch {
                        // withResumed waits until the fragment is at least resumed before running
                        // the action.
                        withResumed { CardStackActionLambda(this@run, 4).invoke() }
                    }
                }
            }
        } else {
            val locationResponse = response as LocationSettingsResponse
            // A settings response starts location updates.
            service.startLocationUpdates()
        }
        // Both modes return Unit.
        return Unit
    }
}
