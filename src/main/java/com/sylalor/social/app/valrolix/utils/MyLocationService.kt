package com.sylalor.social.app.valrolix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.activity.result.b_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import location.MyLocationServiceCallback
import app.prefs.AppPreferences

/**
 * Lifecycle observer that requests location updates in onStart and removes them in onStop. Each
 * fix is handed to the given callback.
 */
class MyLocationService(
    private val context: Context,
    private val helper: AppPreferences,
    _myLocationServiceCallback: MyLocationServiceCallback,
    _resolutionForResultRegistrar: b_2,
) : DefaultLifecycleObserver {

    private var resolutionRequested = false

    private val callback = _myLocationServiceCallback
    private val resolutionRegistrar: b_2 = _resolutionForResultRegistrar

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private var lastLocation: Location? = null
    /**
     * Balanced-power priority with a 15000 ms interval. The max update delay equals the interval,
     * so fixes are not batched for longer than one interval.
     */
    private val locationRequest: LocationRequest = LocationRequest.Builder(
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
    private fun startLocationUpdates() {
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

    private fun getLocationInterval(): Long {
        return 15000L
    }
}
