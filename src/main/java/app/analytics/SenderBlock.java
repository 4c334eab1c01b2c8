/*
 * Holds one block of data to send, under a random id, and locates the file that stores such
 * blocks.
 */
package app.analytics;

import java.io.File;
import java.util.UUID;
import storage.BlockFile;
import core.AppContext;

public final class SenderBlock {
    public String uuid = null;
    public byte[] data = null;

    /**
     * Leaves uuid and data null; BlockSerializer.read fills in only data.
     */
    public SenderBlock() {
    }

    public static BlockFile getBlockFile(String name) {
        // The file sits in the app's private files directory under a fixed prefix plus name; a
        // null name becomes the text "null".
        File file = AppContext.context.getFileStreamPath(".yflurrydatasenderblock.".concat(String.valueOf(name)));
        return new BlockFile(file, ".yflurrydatasenderblock.", 2, new BlockTransformer());
    }

    public SenderBlock(byte[] data) {
        this.uuid = UUID.randomUUID().toString();
        this.data = data;
    }
}
