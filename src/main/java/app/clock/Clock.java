package app.clock;

import app.core.MethodMarker;

/**
 * Source of the current time.
 */
public interface Clock {

    /**
     * Returns the current time as a long; this interface fixes no unit or epoch.
     */
    @MethodMarker
    long now();
}
