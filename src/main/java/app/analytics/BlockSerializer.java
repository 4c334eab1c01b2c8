/*
 * Turns a SenderBlock into a length-prefixed record and back. write emits the length (16-bit when
 * format is 1, 32-bit otherwise), then the data bytes, then a two-byte zero trailer. read consumes
 * the same layout, so writer and reader must use the same format value.
 */
package app.analytics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BlockSerializer implements Serializer {
    // 1: length written as a short, otherwise as an int
    public int format = 1;

    public BlockSerializer(int format) {
        this.format = format;
    }

    @Override // app.analytics.Serializer
    public final void write(OutputStream outputStream, Object obj) throws IOException {
        // Only data is written and uuid is not part of the record, so a block read back keeps the
        // null uuid from SenderBlock's no-argument constructor.
        SenderBlock senderBlock = (SenderBlock) obj;
        // A null stream or a null block writes nothing at all.
        if (outputStream != null) {
            if (senderBlock != null) {
                NoCloseDataOutputStream dataOutputStream = new NoCloseDataOutputStream(outputStream, 1);
                int length = senderBlock.data.length;
                if (this.format == 1) {
                    // writeShort keeps only the low 16 bits of length. A 3-byte block in format 1
                    // becomes 00 03, the three data bytes, then 00 00: seven bytes in all.
                    dataOutputStream.writeShort(length);
                } else {
                    dataOutputStream.writeInt(length);
                }
                dataOutputStream.write(senderBlock.data);
                dataOutputStream.writeShort(0);
                dataOutputStream.flush();
            }
        }
    }

    @Override // app.analytics.Serializer
    public final Object read(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        DataInputStream dataInputStream = new NoCloseDataInputStream(inputStream, 1);
        SenderBlock senderBlock = new SenderBlock();
        int length = this.format == 1 ? dataInputStream.readShort() : dataInputStream.readInt();
        // A zero-length record still has its trailer, which is read here so the stream stays
        // aligned on the next record; the caller gets null rather than an empty block.
        if (length == 0) {
            dataInputStream.readUnsignedShort();
            return null;
        }
        byte[] data = new byte[length];
        senderBlock.data = data;
        dataInputStream.readFully(data);
        dataInputStream.readUnsignedShort();
        return senderBlock;
    }
}
