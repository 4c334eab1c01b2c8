/*
 * Copies a byte array to a stream as-is and reads a stream back to its end into one array. No
 * length is written, so a record written here can only be read back if it is the last thing in the
 * stream.
 */
package app.analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArraySerializer implements Serializer {
    @Override // app.analytics.Serializer
    public final void write(OutputStream outputStream, Object obj) throws IOException {
        byte[] bytes = (byte[]) obj;
        if (outputStream != null) {
            if (bytes != null) {
                outputStream.write(bytes, 0, bytes.length);
            }
        }
    }

    @Override // app.analytics.Serializer
    public final Object read(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        // The buffer grows as 1024-byte chunks arrive. An empty stream yields an empty array, not
        // null.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            // A read of 0 bytes appends nothing and loops again; only -1 ends the loop.
            if (read >= 0) {
                byteArrayOutputStream.write(buffer, 0, read);
            } else {
                return byteArrayOutputStream.toByteArray();
            }
        }
    }
}
