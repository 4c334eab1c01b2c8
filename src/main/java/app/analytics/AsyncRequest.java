/*
 * Runs one HTTP request as a task, carrying the body and writer for the upload and the reader and
 * its result for the download. runTask attaches a new callback holder as the worker. It performs
 * the request only when a URL is set and the shared I/O handler is enabled. It then always stops
 * the tracker timer and notifies completion.
 */
package app.analytics;

import android.util.Log;

import app.callbacks2.ViewUtils;
import app.collections.IndexedStore;
import app.tasks.CallbackHolder;

import java.net.URLConnection;

public final class AsyncRequest extends BaseHttpTask {
    public BodyWriter writer;
    public StreamReader reader;
    public byte[] body;
    public IndexedStore lock2;
    public Object result;

    @Override
    public final void runTask() {
        this.worker = new CallbackHolder(this, 8);
        try {
            if (this.url != null && ServiceLocator.getInstance().ioHandler.enabled) {
                // A state of 0, or one for which ViewUtils.matches(1, state) holds, is replaced by
                // 2 before sending.
                if (this.state == 0 || ViewUtils.matches(1, this.state)) {
                    this.state = 2;
                }
                performRequest();
            }
        } catch (Exception e) {
            // Failures are not rethrown, so the finally block still cancels the timer and notifies
            // the worker.
            Log.getStackTraceString(e);
            URLConnection urlConnection = this.connection;
            if (urlConnection != null) {
                urlConnection.getReadTimeout();
                this.connection.getConnectTimeout();
            }
        } finally {
            this.tracker.cancelTimer();
            notifyComplete();
        }
    }
}
