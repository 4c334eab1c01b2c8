package app.render;

import java.util.concurrent.ThreadFactory;

/**
 * Gives each pool thread a priority just below the highest one.
 */
public final class PriorityThreadFactory implements ThreadFactory {

   @Override
   public final Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable);

      int priority = Thread.MAX_PRIORITY;
      // Thread.MAX_PRIORITY is 10, so each thread runs at priority 9.
      thread.setPriority(priority - 1);

      return thread;
   }
}
