/*
 * Uncaught-exception handler that registers itself in the payload map of the shared
 * MultiTypeHolder2 when constructed. Once reportingEnabled is set, it turns each crash into an
 * "uncaught" Report and enqueues it. The report carries a short message, the exception's class
 * name, collected diagnostics and a session snapshot.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

import diagnostics.DiagnosticsCollector;

public final class EventQueue extends QueueBase implements Thread.UncaughtExceptionHandler {
    public final ViewModelStoreProvider sessionTracker;
    public boolean reportingEnabled;

    public EventQueue() {
        this.sessionTracker = new ViewModelStoreProvider();
        this.reportingEnabled = false;

        // registers this handler in the map of the shared holder
        MultiTypeHolder2 holder;
        // The class lock stops concurrent constructors from each creating a holder; the payload
        // map is locked separately for the insert.
        synchronized (MultiTypeHolder2.class) {
            if (MultiTypeHolder2.sharedInstance == null) {
                MultiTypeHolder2.sharedInstance = new MultiTypeHolder2(0, null);
            }
            holder = MultiTypeHolder2.sharedInstance;
        }
        synchronized ((Map) holder.payload) {
            ((Map) holder.payload).put(this, null);
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        long timestamp = System.currentTimeMillis();
        if (this.reportingEnabled) {
            String message = "";

            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // With a stack trace the message is only the wrapped text: "boom" becomes " (boom)\n",
            // or "" when there is no message. With no trace, the raw message is used.
            if (stackTrace != null && stackTrace.length > 0) {
                StringBuilder msg = new StringBuilder();
                if (throwable.getMessage() != null) {
                    msg.append(" (");
                    msg.append(throwable.getMessage());
                    msg.append(")\n");
                }

                message = msg.toString();
            } else if (throwable.getMessage() != null) {
                message = throwable.getMessage();
            }

            HashMap map = DiagnosticsCollector.collect();
            enqueue(new Report("uncaught", timestamp, message, throwable.getClass().getName(), throwable, map, null, this.sessionTracker.snapshot()));
        }
    }
}
