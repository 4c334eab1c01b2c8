// Stand-in for play-services-maps' GoogleMap (the served class is replaced by this one; it only
// works through Google Play services). It keeps the camera of the SupportMapFragment stand-in:
// moveCamera sets it, a drag on the map surface pans it in the Web Mercator projection.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMap {

    /** The width of the whole world in dp at zoom 0, as on Google's maps. */
    private static final double TILE_DP = 256.0;

    private final float density;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);

    GoogleMap(float density) {
        this.density = density;
    }

    @NonNull
    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(@NonNull CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    @NonNull
    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A drag of dx, dy pixels: the map follows the finger, so the centre moves the other way. */
    final void panBy(float dx, float dy) {
        double world = TILE_DP * density * Math.pow(2.0, camera.zoom);
        double x = (camera.target.longitude + 180.0) / 360.0 * world - dx;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world - dy;
        double longitude = x / world * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        camera = new CameraPosition(new LatLng(latitude, longitude), camera.zoom, camera.tilt, camera.bearing);
    }
}
