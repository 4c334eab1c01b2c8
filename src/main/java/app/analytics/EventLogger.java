/*
 * Lazily created singleton that checks each log call. If the call passes, it queues an
 * EventLogTask with timestamps taken on the caller's thread and a copy of the parameters, using
 * the PUBLIC_API executor.
 */
package app.analytics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventLogger extends ConfirmDialogFragment {
    public static EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }

        return instance;
    }

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static EventLogger instance = null;

    public EventLogger() {
        super(ExecutorRegistry.getExecutor(ExecutorType.PUBLIC_API));

        new ArrayList<>();
    }

    public final int sendEvent(String name, int type, Map value, boolean requireEndEvent, boolean end) {
        boolean initialized = EventLogger.initialized.get();
        // Results: 1 when not initialized or when the name check yields an empty string, 2 when
        // queued, and 4 when queued with more than 10 parameters.
        int result = 2;
        if (!initialized) {
            androidx.appcompat.app.b_2.a(2, "Invalid call to logEvent. Flurry is not initialized");
            return 1;
        }

        String eventName = com.facebook.imagepipeline.nativecode.c_2.a(name);
        if (eventName.length() == 0) {
            return 1;
        }

        long millis = System.currentTimeMillis();
        long realtime = SystemClock.elapsedRealtime();

        HashMap map = new HashMap<>();
        if (value != null) {
            map.putAll(value);
        }

        // The limit is reported, not enforced: with 11 entries the call returns 4 and all 11 still
        // reach the task.
        if (map.size() > 10) {
            result = 4;
        }

        runAsync(new EventLogTask(name, type, map, requireEndEvent, end, millis, realtime));
        return result;
    }
}
