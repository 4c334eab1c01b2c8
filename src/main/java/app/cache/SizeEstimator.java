/*
 * Gives an int size for a cached value.
 */
package app.cache;

public interface SizeEstimator {
    int sizeOf(Object value);
}
