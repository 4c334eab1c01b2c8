package app.vision;

import app.cache.ReferenceCache;
import app.util.ListenerUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Holds a map built from the registered components. */
public final class ModelRegistry {
   public final Map models;

   /**
    * Copies the cache entries into a read-only map, so later changes to the cache are not seen.
    */
   public ModelRegistry(ReferenceCache cache) {
      this.models = Collections.unmodifiableMap(new HashMap(cache.entries));
   }


   /**
    * With an empty set, the registry holds an empty, mutable map.
    */
   public ModelRegistry(Set processors) {
      models = new HashMap();
      new HashMap();

      Iterator iterator = processors.iterator();
      // A non-empty set always ends in an exception.
      if (iterator.hasNext()) {
         ListenerUtil.check(iterator.next());
         throw null;
      }
   }

   /**
    * Mutable map that keeps insertion order.
    */
   public ModelRegistry() {
      this.models = new LinkedHashMap();
   }

}
