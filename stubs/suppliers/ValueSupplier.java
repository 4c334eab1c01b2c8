// Stand-in for Fresco's Supplier under the name CacheParamsFactory implements.
package suppliers;

public interface ValueSupplier {
    Object get();
}
