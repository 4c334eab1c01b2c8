package com.sylalor.social.app.valrolix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.media.files.LocationUpdateCallback
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import location.MyLocationServiceCallback
import app.prefs.AppPreferences

/**
 * Lifecycle observer that requests location updates in onStart and removes them in onStop. Each
 * fix is handed to the given callback.
 */
class MyLocationService(
    val context: Context,
    val helper: AppPreferences,
    _myLocationServiceCallback: MyLocationServiceCallback,
    _resolutionForResultRegistrar: ActivityResultLauncher<IntentSenderRequest>,
) : DefaultLifecycleObserver {

    private var resolutionRequested = false

    val callback = _myLocationServiceCallback
    private val resolutionRegistrar: ActivityResultLauncher<IntentSenderRequest> = _resolutionForResultRegistrar

    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    var lastLocation: Location? = null

    /**
     * True while a location has been asked for and none has arrived yet; the swipe screen shows
     * its loading state meanwhile.
     */
    var isActive = false

    /**
     * Balanced-power priority with a 15000 ms interval. The max update delay equals the interval,
     * so fixes are not batched for longer than one interval.
     */
    val locationRequest: LocationRequest = LocationRequest.Builder(
        Priority.PRIORITY_BALANCED_POWER_ACCURACY,
        getLocationInterval()
    ).apply {
        setMaxUpdateDelayMillis(getLocationInterval())
    }.build()


    /**
     * Each result replaces lastLocation and is forwarded as is, possibly null. Delivery happens on
     * the main looper.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            lastLocation = locationResult.lastLocation
            callback.onLocationUpdate(lastLocation)
        }
    }

    private var isUpdatingLocation = false

    /**
     * The lint permission check is suppressed, so location permission must already be granted
     * before this runs.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        if (!isUpdatingLocation) {
            isUpdatingLocation = true
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    @SuppressLint("MissingPermission")
    override fun onStart(owner: LifecycleOwner) {
        // The flag keeps a repeated onStart from registering the same callback twice.
        if (!isUpdatingLocation) {
            isUpdatingLocation = true
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    /**
     * Clearing the flag lets the next onStart register again after the updates are removed here.
     */
    override fun onStop(owner: LifecycleOwner) {
        isUpdatingLocation = false
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * The last known location, asked for when the screen requests a location. It is stored and
     * passed on like a fresh fix.
     */
    fun onLastLocation(location: Location?) {
        LocationUpdateCallback(this, 0).invoke(location)
    }

    /**
     * The location settings allow updates, so they start now.
     */
    fun onLocationServicesResponse(response: LocationSettingsResponse) {
        LocationUpdateCallback(this, 1).invoke(response)
    }

    /**
     * When the settings can be fixed by the user, the system dialog is shown once; its result
     * comes back through the launcher, which calls startUpdatesAfterPermission.
     */
    fun onLocationSettingsFailed(exception: Exception) {
        if (exception is ResolvableApiException && !resolutionRequested) {
            resolutionRequested = true
            resolutionRegistrar.launch(IntentSenderRequest.Builder(exception.resolution).build())
        }
    }

    /**
     * Registers for updates again once the permission is granted or the settings dialog is
     * closed, since an earlier registration in onStart may have been refused.
     */
    @SuppressLint("MissingPermission")
    fun startUpdatesAfterPermission() {
        if (isUpdatingLocation) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
            isUpdatingLocation = false
        }
        startLocationUpdates()
    }

    private fun getLocationInterval(): Long {
        return 15000L
    }
}
