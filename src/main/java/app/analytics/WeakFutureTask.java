/*
 * FutureTask that also keeps a weak reference to its runnable, which PriorityComparator reads to
 * find the task's priority.
 */
package app.analytics;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

public final class WeakFutureTask extends FutureTask {
    public final WeakReference taskRef;

    public WeakFutureTask(Runnable task, Object result) {
        super(task, result);

        new WeakReference(null);
        this.taskRef = new WeakReference(task);
    }
}
