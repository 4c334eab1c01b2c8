/*
 * Reports how long the app spent in the foreground as an event carrying the current screen and one
 * timing value.
 */
package app.analytics;

import java.util.HashMap;

public final class ForegroundTracker {
    public static ForegroundTracker instance;
    public SessionInfo sessionInfo;
    public TimedEntry reportInfo;
    public boolean isForeground = false;
    public long foregroundStart = 0;
    public long foregroundTotal = 0;
    public int foregroundCount = 0;
    public boolean paused = false;
    public final HashMap screenParams = new HashMap();

    /**
     * The value is stored as a decimal string under key, next to the screen name. The event is
     * logged as type 6, and only when the check on 16 passes; otherwise getClass just fails on a
     * null logger and nothing is logged.
     */
    public static void logForegroundTime(String key, long value, String screen) {
        HashMap map = new HashMap();
        map.put("fl.current.screen", screen);
        map.put(key, Long.toString(value));
        EventLogger eventLogger = EventLogger.getInstance();
        if (!com.facebook.imagepipeline.nativecode.c_2.e(16)) {
            eventLogger.getClass();
        } else {
            eventLogger.logEvent("Flurry.ForegroundTime", 6, map, false, false);
        }
    }
}
