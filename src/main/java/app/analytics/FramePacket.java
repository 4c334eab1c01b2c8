/*
 * Immutable holder for one packet: header and body byte arrays, a compressed flag and a version
 * number, all stored exactly as passed in.
 */
package app.analytics;

public final class FramePacket {
    public final byte[] body;
    public final byte[] header;
    public final boolean compressed;
    public final int version;

    public FramePacket(byte[] header, byte[] body, boolean compressed, int version) {
        this.body = body;
        this.header = header;
        this.compressed = compressed;
        this.version = version;
    }
}
