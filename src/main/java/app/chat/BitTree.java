/*
 * Serves two roles chosen by kind. One is a process-wide map from the other user's id to a
 * ChatConnection, reached through getInstance. The other is a growable bit list that spills past
 * 64 positions into a chained child BitTree held in storage: position i lives in bits when i < 64,
 * otherwise at i - 64 in the child. Insert and remove carry bits across the chain so positions
 * stay contiguous. What storage holds depends on kind, so map methods belong with the store and
 * bit methods with bit lists.
 */
package app.chat;

import java.util.HashMap;
import java.util.Map;

// kind 0 keeps conversation sessions by other user id, kind 1 tracks a retry backoff, kind 2 is a chained 64-bit set.
public final class BitTree {

    /**
     * Created lazily by getInstance and set back to null by reset.
     */
    public static BitTree instance;
    public final int kind;
    /**
     * The store keeps the local user id here and hands it to each new ChatConnection; a bit list
     * keeps its lowest 64 positions here.
     */
    public long bits;
    public Object storage;

    /**
     * Kind 0 holds the local user id in bits and a HashMap of ChatConnection in storage.
     */
    public BitTree(long localUserId) {
        kind = 0;
        storage = new HashMap<>();
        this.bits = localUserId;
    }

    /**
     * The id only matters on the first call after startup or after reset; later calls return the
     * existing store whatever id they pass.
     */
    public static synchronized BitTree getInstance(long localUserId) {
        if (instance == null) {
            instance = new BitTree(localUserId);
        }
        return instance;
    }

    /**
     * Each connection is reset before the map is emptied and the shared reference dropped, so no
     * live connection stays reachable from a new store.
     */
    public synchronized void reset() {
        bits = 0L;
        for (Map.Entry<Long, ChatConnection> entry : ((HashMap<Long, ChatConnection>) storage).entrySet()) {
            entry.getValue().reset();
        }
        ((HashMap) storage).clear();
        instance = null;
    }

    public void clearBit(int index) {
        if (index >= 64) {
            BitTree childTree = (BitTree)this.storage;
            if (childTree != null) {
                childTree.clearBit(index - 64);
            }
        } else {
            bits &= ~(1L << index);
        }

    }

    /**
     * Counts set positions below index across the chain. Example: bits 0b1011 with no child,
     * countBefore(2) masks with 0b11 and returns 2; with no child, any index of 64 or more counts
     * all 64 bits.
     */
    public int countBefore(int index) {
        BitTree childTree = (BitTree)this.storage;
        if (childTree == null) {
            return index >= 64 ? Long.bitCount(bits) : Long.bitCount(bits & (1L << index) - 1L);
        } else {
            if (index < 64) {
                return Long.bitCount(bits & (1L << index) - 1L);
            } else {
                int childCount = childTree.countBefore(index - 64);
                return Long.bitCount(bits) + childCount;
            }
        }
    }

    public void ensureChild() {
        if ((BitTree)this.storage == null) {
            // The int literal picks the BitTree(int kind) constructor, so the child is a kind 2
            // list whose own storage starts null.
            this.storage = new BitTree(2);
        }

    }

    public boolean getBit(int index) {
        if (index >= 64) {
            // Reading past 64 creates the child as a side effect; positions never written read as
            // false.
            this.ensureChild();
            return ((BitTree) this.storage).getBit(index - 64);
        } else {
            return (bits & 1L << index) != 0L;
        }
    }

    /**
     * A new connection gets the local user id from bits; an existing one that has not finished its
     * first load has subscribe called again. put runs in both cases, which is what stores a new
     * entry.
     */
    public synchronized ChatConnection getOrCreateEntry(long otherId) {
        ChatConnection entry = (ChatConnection) ((HashMap) this.storage).get(otherId);
        if (entry == null) {
            entry = new ChatConnection(bits, otherId);
        } else {
            boolean loaded;
            synchronized (entry) {
                loaded = entry.initialLoadDone;
            }
            if (!loaded) {
                entry.subscribe();
            }
        }
        ((HashMap) this.storage).put(otherId, entry);
        return entry;
    }

    public void insertBit(int index, boolean value) {
        if (index >= 64) {
            this.ensureChild();
            ((BitTree) this.storage).insertBit(index - 64, value);
        } else {
            long lastBit = bits & Long.MIN_VALUE;
            boolean overflow = lastBit != 0L;
            // Example with index 1 and bits 0b101: lowerMask is 0b1, the upper part 0b100 shifts
            // to 0b1000, giving 0b1001, and then position 1 is set or cleared.
            long lowerMask = (1L << index) - 1L;
            bits = (bits & ~lowerMask) << 1 | bits & lowerMask;
            if (value) {
                this.setBit(index);
            } else {
                this.clearBit(index);
            }

            // Bit 63, saved before the shift, moves to position 0 of the child; once a child
            // exists it always takes a shifted-in bit so its positions move up too.
            if (overflow || this.storage != null) {
                this.ensureChild();
                ((BitTree) this.storage).insertBit(0, overflow);
            }

        }
    }

    public boolean removeBit(int index) {
        if (index >= 64) {
            this.ensureChild();
            return ((BitTree) this.storage).removeBit(index - 64);
        } else {
            long bitMask = 1L << index;
            boolean wasSet = (bits & bitMask) != 0L;
            bits &= ~bitMask;
            long lowerMask = bitMask - 1L;
            // The bit at index was just cleared, so the rotation brings a zero into bit 63.
            // Example: index 1 and bits 0b1110 give 0b1100 after clearing and 0b110 after the
            // rotate, removing that position.
            bits = bits & lowerMask | Long.rotateRight(bits & ~lowerMask, 1);
            BitTree childTree = (BitTree)this.storage;
            if (childTree != null) {
                // Bit 63 is then refilled from the child's first position, and the child shifts
                // down in turn.
                if (childTree.getBit(0)) {
                    this.setBit(63);
                }

                ((BitTree) this.storage).removeBit(0);
            }

            return wasSet;
        }
    }

    /**
     * Kind 1 sets all 64 bits; any other kind zeroes its bits and clears the chained child when
     * one exists.
     */
    public void clear() {
        switch (this.kind) {
            case 1:
                bits = -1L;
                return;
            default: {
                bits = 0L;
                BitTree childTree = (BitTree) this.storage;
                if (childTree != null) {
                    childTree.clear();
                }
                return;
            }
        }
    }

    public void setBit(int index) {
        if (index >= 64) {
            this.ensureChild();
            ((BitTree) this.storage).setBit(index - 64);
        } else {
            bits |= 1L << index;
        }

    }

    @Override
    public String toString() {
        // Kind 2 prints the child chain first, joined by "xx", so higher positions appear to the
        // left.
        switch (this.kind) {
            case 2:
                if (this.storage == null) {
                    return Long.toBinaryString(bits);
                } else {
                    BitTree childTree = (BitTree) this.storage;
                    return childTree.toString() + "xx" + Long.toBinaryString(bits);
                }
            default:
                return super.toString();
        }
    }

    /**
     * Used for kinds 1 and 2; storage stays null until ensureChild creates a child.
     */
    public BitTree(int kind) {
        this.kind = kind;
        bits = 0L;
    }
}
