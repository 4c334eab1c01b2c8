/*
 * Writes primitive data to a stream its owner keeps open; because close is empty it no longer
 * flushes, and the size argument is ignored.
 */
package app.analytics;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class NoCloseDataOutputStream extends DataOutputStream {
    public NoCloseDataOutputStream(OutputStream outputStream, int size) {
        super(outputStream);
    }

    // Leaves the wrapped stream open.
    @Override
    public final void close() {
    }
}
