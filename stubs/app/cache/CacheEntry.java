// Stand-in for Fresco's counting-cache entry under the name EntryReleaser uses: the value's
// reference, how many clients hold it, and whether the cache has dropped it.
package app.cache;

import cachekey.CacheIdentifier;

import observers.EntryObserver;

import references.ManagedReference;

public final class CacheEntry {
    public final CacheIdentifier key;
    public final ManagedReference reference;
    public final EntryObserver observer;
    public int clientCount;
    public boolean isOrphan;

    public CacheEntry(CacheIdentifier key, ManagedReference reference, EntryObserver observer) {
        this.key = key;
        this.reference = reference;
        this.observer = observer;
    }
}
