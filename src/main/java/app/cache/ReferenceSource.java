/*
 * Declares lookup of a managed reference by key and interning of a reference under a cache key.
 */
package app.cache;

import cachekey.CacheIdentifier;

import references.ManagedReference;

public interface ReferenceSource {
    public ManagedReference intern(CacheIdentifier key, ManagedReference reference);

    public ManagedReference get(Object key);
}
