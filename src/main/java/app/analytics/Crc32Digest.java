/*
 * Exposes CRC32 through the MessageDigest interface, so callers that expect a digest get the
 * 32-bit checksum as four bytes.
 */
package app.analytics;

import java.security.MessageDigest;
import java.util.zip.CRC32;

public final class Crc32Digest extends MessageDigest {
    public final CRC32 crc;

    public Crc32Digest() {
        super("CRC");
        this.crc = new CRC32();
    }

    @Override // java.security.MessageDigestSpi
    public final byte[] engineDigest() {
        long value = this.crc.getValue();
        this.crc.reset();
        byte[] digest = new byte[4];
        // Bytes are stored most significant first: a value of 0x12345678 gives 12, 34, 56, 78.
        digest[0] = (byte) ((value & 4278190080L) >> 24);
        digest[1] = (byte) ((value & 16711680) >> 16);
        digest[2] = (byte) ((value & 65280) >> 8);
        digest[3] = (byte) ((value & 255) >> 0);
        return digest;
    }

    @Override // java.security.MessageDigestSpi
    public final void engineReset() {
        this.crc.reset();
    }

    @Override // java.security.MessageDigestSpi
    public final void engineUpdate(byte b) {
        this.crc.update(b);
    }

    @Override // java.security.MessageDigestSpi
    public final void engineUpdate(byte[] bytes, int offset, int length) {
        this.crc.update(bytes, offset, length);
    }
}
