/*
 * Builds cache limits scaled to the JVM heap ceiling, with a fixed five-minute expiry.
 */
package app.cache;

import java.util.concurrent.TimeUnit;

import suppliers.ValueSupplier;

public final class CacheParamsFactory implements ValueSupplier {
    public static final long ttlMillis = TimeUnit.MINUTES.toMillis(5);

    @Override
    public Object get() {
        // Clamping to Integer.MAX_VALUE keeps heaps above 2 GiB from overflowing the int cast.
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        int maxCacheSize;
        // Heaps at or above 32 MiB get 4194304; e.g. a 24 MiB heap (25165824 bytes) gets 2097152
        // and a per-entry cap of 262144.
        if (maxMemory < 16777216) {
            maxCacheSize = 1048576;
        } else if (maxMemory < 33554432) {
            maxCacheSize = 2097152;
        } else {
            maxCacheSize = 4194304;
        }
        int maxEntrySize = maxCacheSize / 8;
        return new CacheParams(maxCacheSize, Integer.MAX_VALUE, maxCacheSize, Integer.MAX_VALUE, maxEntrySize, ttlMillis);
    }
}
