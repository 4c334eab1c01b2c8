/*
 * Returns one client's hold on a CountingCache entry: it decrements the entry's client count,
 * moves the entry into the cache's exclusive map when the count reaches zero, then closes any
 * orphan reference, notifies the entry observer, refreshes cache parameters and trims the cache.
 */
package app.cache;

import app.analytics.PermissionChecker;

import observers.EntryObserver;

import references.ManagedReference;
import references.Releaser;

public final class EntryReleaser implements Releaser {
    public final CountingCache pool;

    public final CacheEntry entry;

    public EntryReleaser(CountingCache pool, CacheEntry entry) {
        this.pool = pool;
        this.entry = entry;
    }

    @Override
    public final void release(Object obj) {
        CountingCache pool2 = this.pool;
        CacheEntry entry2 = this.entry;
        // getClass() throws NullPointerException early if either field is null.
        pool2.getClass();
        entry2.getClass();
        boolean madeExclusive = false;
        ManagedReference orphanReference;
        // The nested blocks lock the same monitor, which Java allows because monitors are
        // reentrant.
        synchronized (pool2) {
            synchronized (pool2) {
                int clientCount = entry2.clientCount;
                // A release with no outstanding clients fails here instead of driving the count
                // negative.
                PermissionChecker.checkState(clientCount > 0);
                entry2.clientCount = clientCount - 1;
            }
            // an entry no client holds any more becomes exclusively owned by the cache
            synchronized (pool2) {
                if (!entry2.isOrphan) {
                    if (entry2.clientCount == 0) {
                        pool2.exclusiveEntries.put(entry2.key, entry2);
                        madeExclusive = true;
                    }
                }
            }
            orphanReference = pool2.releaseIfOrphan(entry2);
        }
        // The orphan reference is closed and the observer called only after the lock is dropped.
        ManagedReference.closeSafely(orphanReference);
        CacheEntry exclusiveEntry = madeExclusive ? entry2 : null;
        if (exclusiveEntry != null) {
            EntryObserver observer = exclusiveEntry.observer;
            if (observer != null) {
                observer.setListener(exclusiveEntry.key, true);
            }
        }
        pool2.refreshParams();
        pool2.trimToSize();
    }
}
