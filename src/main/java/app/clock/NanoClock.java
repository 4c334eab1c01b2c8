package app.clock;

import com.facebook.common.internal.DoNotStrip;

/**
 * Source of the current time in nanoseconds.
 */
public interface NanoClock {

    /**
     * Returns the current time in nanoseconds as a long.
     */
    @DoNotStrip
    long nowNanos();
}
