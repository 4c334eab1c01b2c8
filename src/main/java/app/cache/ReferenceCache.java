/*
 * Backs two separate uses with one raw HashMap: EncodedFrame references keyed by CacheIdentifier,
 * and string-keyed typed values that createBundle wraps in WorkData. Frames are cloned on the way
 * in and out, so the map owns its copies, and it closes a stored copy when putReference overwrites
 * it or removeReference or replaceReference takes it out. The frame methods lock on this; putValue
 * and putAllValues do not.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.analytics.PermissionChecker;
import app.barcode.OneDimensionalWriter;

import cachekey.CacheIdentifier;

import image.EncodedFrame;

import references.ManagedReference;

import work.WorkData;

public final class ReferenceCache {
    /**
     * Raw map: EncodedFrame values under CacheIdentifier keys, and boxed values or boxed arrays
     * under String keys.
     */
    public final HashMap entries;

    public ReferenceCache() {
        this.entries = new HashMap<>();
    }

    public WorkData createBundle() {
        WorkData bundle = new WorkData(this.entries);
        WorkData.toBytes(bundle);
        return bundle;
    }

    /**
     * The lookup runs under this cache's lock, and the validity check under the frame's own lock
     * as well.
     */
    public synchronized EncodedFrame getReference(CacheIdentifier key) {
        EncodedFrame frame;
        frame = (EncodedFrame) this.entries.get(key);
        if (frame != null) {
            synchronized (frame) {
                // A valid frame is returned as a clone, so the stored one stays owned by the
                // cache; an invalid one is evicted, logged with identity hashes of frame and key,
                // and reported as a miss (null).
                if (EncodedFrame.isValid(frame)) {
                    frame = EncodedFrame.cloneOrNull(frame);
                } else {
                    this.entries.remove(key);
                    OneDimensionalWriter.logWarningFormatted(ReferenceCache.class, "Found closed reference %d for key %s (%d)", System.identityHashCode(frame), key.keyString(), System.identityHashCode(key));
                    frame = null;
                }
            }
        }
        return frame;
    }

    /**
     * Null is stored as is; Boolean, Byte, Integer, Long, Float, Double, String and their object
     * arrays are stored as given; primitive arrays of those six boxed kinds are copied into boxed
     * arrays, e.g. int[]{1, 2} becomes Integer[]{1, 2}. Any other type, such as Short or char[],
     * throws IllegalArgumentException and nothing is stored.
     */
    public void putValue(Object obj, String str) {
        HashMap values = this.entries;
        if (obj == null) {
            values.put(str, null);
            return;
        }
        Class<?> cls = obj.getClass();
        if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
            values.put(str, obj);
        } else if (cls == boolean[].class) {
            boolean[] booleans = (boolean[]) obj;
            String tag = WorkData.TAG;
            Boolean[] boolArr = new Boolean[booleans.length];
            for (int i = 0; i < booleans.length; i++) {
                boolArr[i] = booleans[i];
            }
            values.put(str, boolArr);
        } else if (cls == byte[].class) {
            byte[] bytes = (byte[]) obj;
            String tag = WorkData.TAG;
            Byte[] newArray = new Byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                newArray[i] = bytes[i];
            }
            values.put(str, newArray);
        } else if (cls == int[].class) {
            int[] ints = (int[]) obj;
            String tag = WorkData.TAG;
            Integer[] newArray2 = new Integer[ints.length];
            for (int i = 0; i < ints.length; i++) {
                newArray2[i] = ints[i];
            }
            values.put(str, newArray2);
        } else if (cls == long[].class) {
            long[] longs = (long[]) obj;
            String tag = WorkData.TAG;
            Long[] newArray3 = new Long[longs.length];
            for (int i = 0; i < longs.length; i++) {
                newArray3[i] = Long.valueOf(longs[i]);
            }
            values.put(str, newArray3);
        } else if (cls == float[].class) {
            float[] floats = (float[]) obj;
            String tag = WorkData.TAG;
            Float[] newArray4 = new Float[floats.length];
            for (int i = 0; i < floats.length; i++) {
                newArray4[i] = Float.valueOf(floats[i]);
            }
            values.put(str, newArray4);
        } else if (cls == double[].class) {
            double[] doubles = (double[]) obj;
            String tag = WorkData.TAG;
            Double[] newArray5 = new Double[doubles.length];
            for (int i = 0; i < doubles.length; i++) {
                newArray5[i] = Double.valueOf(doubles[i]);
            }
            values.put(str, newArray5);
        } else {
            throw new IllegalArgumentException("Key " + str + "has invalid type " + cls);
        }
    }

    /**
     * Requires a valid frame and stores a clone, so the caller keeps its own frame; whatever frame
     * the key held before is closed.
     */
    public void putReference(CacheIdentifier key, EncodedFrame frame) {
        synchronized (this) {
            // Throws NullPointerException for a null key before anything is stored.
            key.getClass();
            PermissionChecker.checkArgument(EncodedFrame.isValid(frame));
            EncodedFrame.closeQuietly((EncodedFrame) this.entries.put(key, EncodedFrame.cloneOrNull(frame)));
            synchronized (this) {
                this.entries.size();
            }
        }
    }

    /**
     * Feeds each entry to putValue in HashMap iteration order; a non-String key throws
     * ClassCastException and an invalid value throws IllegalArgumentException, leaving the entries
     * already processed stored.
     */
    public void putAllValues(HashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            putValue(entry.getValue(), (String) entry.getKey());
        }
    }

    /**
     * Removal happens under the lock but the frame is closed outside it; the finally block closes
     * it even if hasData throws.
     */
    public void removeReference(CacheIdentifier key) {
        EncodedFrame remove;
        synchronized (this) {
            remove = (EncodedFrame) this.entries.remove(key);
        }
        if (remove != null) {
            try {
                remove.hasData();
            } finally {
                remove.close();
            }
        }
    }

    /**
     * Removes the stored frame only if both frames expose buffer references with the identical
     * underlying value; the passed frame itself is never stored, and a missing key returns without
     * any change.
     */
    public void replaceReference(CacheIdentifier key, EncodedFrame frame) {
        synchronized (this) {
            key.getClass();
            frame.getClass();
            PermissionChecker.checkArgument(EncodedFrame.isValid(frame));
            EncodedFrame existing = (EncodedFrame) this.entries.get(key);
            if (existing == null) {
                return;
            }
            ManagedReference existingRef = existing.getBufferReference();
            ManagedReference newRef = frame.getBufferReference();
            // the staged frame is dropped only while it still wraps the same buffer
            boolean removed = false;
            try {
                if (existingRef != null && newRef != null && existingRef.getValue() == newRef.getValue()) {
                    this.entries.remove(key);
                    removed = true;
                }
            } finally {
                // Both buffer references are closed whatever the outcome, while the stored frame
                // is closed only once it has left the map.
                ManagedReference.closeSafely(newRef);
                ManagedReference.closeSafely(existingRef);
                if (removed) {
                    EncodedFrame.closeQuietly(existing);
                }
            }
            if (removed) {
                synchronized (this) {
                    this.entries.size();
                }
            }
        }
    }

    /**
     * Every variant value yields the same empty map.
     */
    public ReferenceCache(int variant) {
        if (variant != 1) {
            if (variant != 2) {
                this.entries = new HashMap<>();
                return;
            }
            this.entries = new HashMap<>();
            return;
        }
        this.entries = new HashMap<>();
    }
}
