/*
 * Reads the device's last known location when collection has started and a location permission is
 * granted, recording whether permission was found.
 */
package app.analytics;

import android.location.Location;
import android.location.LocationManager;
import core.AppContext;

public final class LocationProvider extends QueueBase {
    public static final int MODE_DEFAULT = 0;
    public Location lastLocation;
    public final boolean active;
    public boolean hasPermission;
    public boolean started;

    /**
     * The SwitchConsumer tagged 2 is handed to stateProvider.k at construction; active is always
     * true here.
     */
    public LocationProvider(com.flurry.sdk.d_2 stateProvider) {
        this.active = true;
        this.hasPermission = false;
        this.started = false;
        stateProvider.k(new SwitchConsumer(this, 2));
    }

    @Override // app.analytics.QueueBase
    public final void addListener(Consumer consumer) {
        super.addListener(consumer);
        enqueue(new SwitchTask(7, this, consumer));
    }

    public final Location getLastKnownLocation() {
        // No lookup happens until started is set.
        if (!this.active || !this.started) {
            return null;
        }
        if (!PermissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION") && !PermissionChecker.isGranted("android.permission.ACCESS_COARSE_LOCATION")) {
            // hasPermission is refreshed on each call, so it reflects the latest check.
            this.hasPermission = false;
            return null;
        }
        // Fine permission reads the passive provider; coarse alone falls back to the network
        // provider.
        String provider = PermissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION") ? "passive" : "network";
        this.hasPermission = true;
        // AppContext.context must be set by now, or this call throws.
        LocationManager locationManager = (LocationManager) AppContext.context.getSystemService("location");
        if (locationManager == null) {
            return null;
        }
        return locationManager.getLastKnownLocation(provider);
    }
}
