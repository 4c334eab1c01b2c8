/*
 * Caches create results per key in a HashMap. get holds the map's lock through create, so each key
 * is created at most once per instance and other callers wait; a null result is cached too, since
 * containsKey decides.
 */
package app.mlkit;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Map;

public abstract class Memoizer {
    private final Map cache = new HashMap();

    public abstract Object create(Object obj);

    @KeepForSdk
    public Object get(Object obj) {
        synchronized (this.cache) {
            if (this.cache.containsKey(obj)) {
                return this.cache.get(obj);
            }
            Object objCreate = create(obj);
            this.cache.put(obj, objCreate);
            return objCreate;
        }
    }
}
