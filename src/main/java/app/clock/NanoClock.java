package app.clock;

import app.core.MethodMarker;

/**
 * Source of the current time in nanoseconds.
 */
public interface NanoClock {

    /**
     * Returns the current time in nanoseconds as a long.
     */
    @MethodMarker
    long nowNanos();
}
