/*
 * Builds one process-wide thread pool whose pending tasks wait in a priority queue and run on
 * threads from PriorityThreadFactory.
 */
package app.render;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutors {

   public static final ThreadPoolExecutor executor;

   static {
      // Twice the core count, e.g. 8 threads on a 4-core device.
      int nThreads = Runtime.getRuntime().availableProcessors() * 2;
      PriorityThreadFactory threadFactory = new PriorityThreadFactory();
      // Core and maximum sizes match, so the zero keep-alive never removes threads; queued tasks
      // must be Comparable, which PrioritizedTask guarantees.
      executor = new ThreadPoolExecutor(
            nThreads,
            nThreads,
            0,
            TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue(),
            threadFactory);
   }
}
