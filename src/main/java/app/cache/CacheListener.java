/*
 * Declares three callbacks, each receiving the cache key of the affected entry.
 */
package app.cache;

import cachekey.CacheIdentifier;

public interface CacheListener {
    public void onAdded(CacheIdentifier key);

    public void onEvicted(CacheIdentifier key);

    public void onRemoved(CacheIdentifier key);
}
