// Stand-in for Fresco's MemoryCacheParams under the name CacheParamsFactory builds: sizes in bytes,
// counts in entries.
package app.cache;

public final class CacheParams {
    public final int maxCacheSize;
    public final int maxEntries;
    public final int maxExclusiveSize;
    public final int maxExclusiveEntries;
    public final int maxEntrySize;
    public final long ttlMillis;

    public CacheParams(int maxCacheSize, int maxEntries, int maxExclusiveSize, int maxExclusiveEntries, int maxEntrySize, long ttlMillis) {
        this.maxCacheSize = maxCacheSize;
        this.maxEntries = maxEntries;
        this.maxExclusiveSize = maxExclusiveSize;
        this.maxExclusiveEntries = maxExclusiveEntries;
        this.maxEntrySize = maxEntrySize;
        this.ttlMillis = ttlMillis;
    }
}
