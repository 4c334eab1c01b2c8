/*
 * Reads primitive data from a stream whose owner keeps it open after this wrapper closes; the size
 * argument is ignored.
 */
package app.analytics;

import java.io.DataInputStream;
import java.io.InputStream;

public final class NoCloseDataInputStream extends DataInputStream {
    public NoCloseDataInputStream(InputStream inputStream, int size) {
        super(inputStream);
    }

    // Leaves the wrapped stream open.
    @Override
    public final void close() {
    }
}
