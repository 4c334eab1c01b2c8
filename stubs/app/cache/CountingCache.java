// Stand-in for Fresco's CountingMemoryCache under the name EntryReleaser uses: the entries no client
// holds, oldest first, trimmed to the entry count its params allow.
package app.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import cachekey.CacheIdentifier;

import references.ManagedReference;

import suppliers.ValueSupplier;

public class CountingCache {
    public final LinkedHashMap<CacheIdentifier, CacheEntry> exclusiveEntries = new LinkedHashMap<>();
    public final ValueSupplier paramsSupplier;
    public CacheParams params;

    public CountingCache(ValueSupplier paramsSupplier) {
        this.paramsSupplier = paramsSupplier;
        refreshParams();
    }

    public synchronized void refreshParams() {
        params = (CacheParams) paramsSupplier.get();
    }

    // An entry the cache dropped while clients held it gives its reference back for closing once
    // the last client lets go.
    public synchronized ManagedReference releaseIfOrphan(CacheEntry entry) {
        return entry.isOrphan && entry.clientCount == 0 ? entry.reference : null;
    }

    public void trimToSize() {
        List<ManagedReference> evicted = new ArrayList<>();
        synchronized (this) {
            Iterator<CacheEntry> oldest = exclusiveEntries.values().iterator();
            while (exclusiveEntries.size() > params.maxExclusiveEntries) {
                CacheEntry entry = oldest.next();
                oldest.remove();
                entry.isOrphan = true;
                evicted.add(entry.reference);
            }
        }
        for (ManagedReference reference : evicted) ManagedReference.closeSafely(reference);
    }
}
