/*
 * Enumerates cache levels, each carrying a fixed integer value from 1 to 4.
 */
package app.cache.config;

public enum CacheLevel {
    FULL_FETCH(1),
    DISK_CACHE(2),
    ENCODED_MEMORY_CACHE(3),
    BITMAP_MEMORY_CACHE(4);

    public final int value;

    CacheLevel(int value) {
        this.value = value;
    }
}
