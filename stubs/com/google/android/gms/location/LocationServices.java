// Stand-in for play-services-location's LocationServices (the served class is replaced by this one).
// No Google Play services run here, so the served fused location provider and settings client only
// fail ("Google Play services missing"). This one answers them from the platform's LocationManager:
// the device's own location providers (under Robolectric, ShadowLocationManager's locations).
// Only the factories and calls the app uses are real; the others fail their Task.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Each factory call builds a new client over the application context's LocationManager, whereas
 * the SDK's clients go through Google Play services. The Activity overloads keep only the
 * application context.
 */
public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new DeviceLocationClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new DeviceLocationClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new DeviceSettingsClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new DeviceSettingsClient(activity);
    }

    private static <T> Task<T> notProvided() {
        return Tasks.forException(new UnsupportedOperationException("not provided by the location stand-in"));
    }

    /** The fused provider over the device's enabled location providers. */
    static final class DeviceLocationClient implements FusedLocationProviderClient {
        private final LocationManager manager;
        private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

        DeviceLocationClient(Context context) {
            manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /** The newest last known fix of the enabled providers, or null when there is none. */
        @SuppressLint("MissingPermission")
        @NonNull
        @Override
        public Task<Location> getLastLocation() {
            // This picks the fix with the latest getTime among the enabled providers, for example
            // a network fix at 2000 over a GPS fix at 1000. The SDK instead returns the fused
            // provider's own cached location.
            Location best = null;
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(best);
        }

        /** Each fix of an enabled provider is handed to the callback on the looper. */
        @SuppressLint("MissingPermission")
        @NonNull
        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull LocationCallback callback, Looper looper) {
            removeLocationUpdates(callback);
            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            try {
                for (String provider : manager.getProviders(true)) {
                    // Only the request's interval and minimum distance are used; its other
                    // settings are ignored. Each provider reports on its own, so the callback can
                    // get GPS and network fixes interleaved, one location per LocationResult,
                    // rather than one fused stream.
                    manager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, looper);
                }
            } catch (SecurityException e) {
                return Tasks.forException(e);
            }
            listeners.put(callback, listener);
            return Tasks.forResult(null);
        }

        @NonNull
        @Override
        public Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
            LocationListener listener = listeners.remove(callback);
            if (listener != null) {
                manager.removeUpdates(listener);
            }
            return Tasks.forResult(null);
        }

        @NonNull
        @Override
        public Task<Location> getLastLocation(@NonNull LastLocationRequest request) {
            return getLastLocation();
        }

        @NonNull
        @Override
        public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Location> getCurrentLocation(@NonNull CurrentLocationRequest request, CancellationToken token) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<LocationAvailability> getLocationAvailability() {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull Executor executor, @NonNull com.google.android.gms.location.LocationListener listener) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull com.google.android.gms.location.LocationListener listener, Looper looper) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull Executor executor, @NonNull LocationCallback callback) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull PendingIntent intent) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> removeLocationUpdates(@NonNull com.google.android.gms.location.LocationListener listener) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> removeLocationUpdates(@NonNull PendingIntent intent) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> flushLocations() {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> setMockMode(boolean mockMode) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> setMockLocation(@NonNull Location location) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> requestDeviceOrientationUpdates(@NonNull DeviceOrientationRequest request, @NonNull Executor executor, @NonNull DeviceOrientationListener listener) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> requestDeviceOrientationUpdates(@NonNull DeviceOrientationRequest request, @NonNull DeviceOrientationListener listener, Looper looper) {
            return notProvided();
        }

        @NonNull
        @Override
        public Task<Void> removeDeviceOrientationUpdates(@NonNull DeviceOrientationListener listener) {
            return notProvided();
        }

        @NonNull
        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            // This throws at the call, not through a failed Task, where the SDK client returns its
            // key.
            throw new UnsupportedOperationException("no Google API behind the location stand-in");
        }
    }

    /** Location settings as the device has them: usable when location is on, else the system's switch resolves it. */
    static final class DeviceSettingsClient implements SettingsClient {
        private final Context context;
        private final LocationManager manager;

        DeviceSettingsClient(Context context) {
            this.context = context.getApplicationContext();
            manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        }

        @NonNull
        @Override
        public Task<LocationSettingsResponse> checkLocationSettings(@NonNull LocationSettingsRequest request) {
            // The request's contents are ignored; the check passes only when location is on and
            // GPS or network is enabled, and BLE is reported as not usable.
            boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (LocationManagerCompat.isLocationEnabled(manager) && (gps || network)) {
                LocationSettingsStates states = new LocationSettingsStates(gps, network, false, gps, network, false);
                return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
            }
            // The resolution opens the system's location settings screen, not the in-app dialog
            // that Google Play services shows.
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forException(new ResolvableApiException(
                    new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location is off", settings)));
        }

        @NonNull
        @Override
        public Task<Boolean> isGoogleLocationAccuracyEnabled() {
            return notProvided();
        }

        @NonNull
        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            throw new UnsupportedOperationException("no Google API behind the location stand-in");
        }
    }
}
