package app.clock;

import com.facebook.common.internal.DoNotStrip;

/**
 * Source of the current time.
 */
public interface Clock {

    /**
     * Returns the current time as a long; this interface fixes no unit or epoch.
     */
    @DoNotStrip
    long now();
}
