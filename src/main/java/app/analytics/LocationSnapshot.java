/*
 * Holds one location reading together with whether collection was active and permitted when it was
 * taken.
 */
package app.analytics;

import android.location.Location;

public final class LocationSnapshot {
    public final boolean active;
    public final boolean hasPermission;
    public final Location location;

    public LocationSnapshot(boolean active, boolean hasPermission, Location location) {
        this.active = active;
        this.hasPermission = hasPermission;
        this.location = location;
    }
}
