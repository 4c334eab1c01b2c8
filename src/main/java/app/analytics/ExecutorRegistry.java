/*
 * Builds one ThreadPoolExecutor per ExecutorType value when the class loads, wraps each in an
 * ExecutorHolder and publishes them in a read-only map keyed by type, which getExecutor simply
 * looks up. Cases 1 and 2 from ExecutorTypeSwitchMap get pools sized to the processor count; every
 * other type gets a single-thread pool.
 */
package app.analytics;

import threads.PoolThreadFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorRegistry {
   public static final Map executors;

   static {
      HashMap pools = new HashMap();
      int availableProcessors = Runtime.getRuntime().availableProcessors();

      ExecutorType[] types = ExecutorType.values();
      int typeCount = types.length;

      for (int i = 0; i < typeCount; ++i) {
         ExecutorType type = types[i];
         type.name();
         ThreadPoolExecutor executor;
         // one pool shape per executor type
         switch (ExecutorTypeSwitchMap.ORDINAL_CASES[type.ordinal()]) {
            case 1:
            case 2:
               // Core threads may time out, so idle threads exit after 6 seconds.
               executor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 6L, TimeUnit.SECONDS,
                  new LinkedBlockingQueue(), new PoolThreadFactory(), new PickerFragment());
               executor.allowCoreThreadTimeOut(true);
               break;
            default:
               // With zero core threads, a maximum of one and an unbounded queue, the pool never
               // grows past one thread, so tasks run one at a time in submission order and the
               // thread ends after 60 idle seconds.
               executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
                  new LinkedBlockingQueue(), new PoolThreadFactory(), new PickerFragment());
               break;
         }

         pools.put(type, new ExecutorHolder(executor));
      }

      executors = Collections.unmodifiableMap(pools);
   }

   public static synchronized ExecutorHolder getExecutor(ExecutorType type) {
      return (ExecutorHolder) executors.get(type);
   }
}
