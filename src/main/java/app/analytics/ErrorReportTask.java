/*
 * Turns a captured error into a Report and publishes it on the shared event queue, together with
 * freshly collected ErrorDetails and the caller's parameters.
 */
package app.analytics;

import diagnostics.ErrorDetails;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorReportTask extends BaseTask {
    public final String errorId;
    public final long timestamp;
    public final String message;
    public final Throwable throwable;
    public final Map parameters;

    /**
     * throwable and parameters must be non-null, since runTask calls getClass and isEmpty on them.
     */
    public ErrorReportTask(String errorId, long timestamp, String message, Throwable throwable, HashMap parameters) {
        this.errorId = errorId;
        this.timestamp = timestamp;
        this.message = message;
        this.throwable = throwable;
        this.parameters = parameters;
    }

    @Override // app.analytics.BaseTask
    public final void runTask() {
        // Details are gathered when the task runs, not when it is built, so they describe the
        // state at publishing time.
        HashMap details = ErrorDetails.collect();
        QueueBase eventQueue = ServiceLocator.getInstance().eventQueue;
        String errorId = this.errorId;
        long timestamp = this.timestamp;
        String message = this.message;
        String name = this.throwable.getClass().getName();
        Throwable throwable = this.throwable;
        Map parameters = this.parameters;
        // getClass here only makes a null queue fail with NullPointerException before publish is
        // reached.
        eventQueue.getClass();
        // The class name of the throwable goes in as its own field; the list argument is always
        // empty here.
        eventQueue.publish(new Report(errorId, timestamp, message, name, throwable, details, parameters, Collections.emptyList()));
        if (this.parameters.isEmpty()) {
            int payloadCount = ErrorReporter.Companion.getINVALID_PAYLOAD_COUNT();
            synchronized (ErrorReporter.class) {
            }
            return;
        }
        int payloadCount = ErrorReporter.Companion.getINVALID_PAYLOAD_COUNT();
        synchronized (ErrorReporter.class) {
        }
    }
}
