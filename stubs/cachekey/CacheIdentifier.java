// Stand-in for Fresco's cache key type under the name the app.cache files use.
package cachekey;

public interface CacheIdentifier {
}
