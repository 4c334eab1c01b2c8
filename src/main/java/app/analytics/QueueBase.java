/*
 * Binds a task queue to the PROVIDER executor from ExecutorRegistry; enqueue and addListener each
 * wrap their argument in a task passed to submit, and a null listener is ignored.
 */
package app.analytics;

import java.util.HashSet;

public abstract class QueueBase extends InlineExecutor {
   public HashSet pending = null;

   public QueueBase() {
      super(ExecutorRegistry.getExecutor(ExecutorType.PROVIDER));
      this.pending = new HashSet();
   }

   public final void enqueue(Object value) {
      this.submit(new SwitchTask(22, this, value));
   }

   public void addListener(Consumer listener) {
      if (listener != null) {
         this.submit(new TaskRunnable(this, listener, 0));
      }
   }
}
