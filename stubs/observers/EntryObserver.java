// Stand-in for Fresco's counting-cache entry state observer under the name EntryReleaser calls: told
// when an entry becomes (or stops being) held by the cache alone.
package observers;

import cachekey.CacheIdentifier;

public interface EntryObserver {
    void setListener(CacheIdentifier key, boolean exclusive);
}
