/*
 * Runs submitted runnables one after another, each on the executor it came with. execute starts a
 * runnable at once when nothing is running and otherwise queues it with its executor. Each run is
 * wrapped in a SerialTask that calls scheduleNext when done, which starts the next queued entry or
 * clears running when the queue is empty. lock guards running and the queue, while active records
 * the thread currently running a task.
 */
package app.mlkit;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public final class SerialExecutor {
    public final AtomicReference active = new AtomicReference();
    public final Object lock = new Object();
    public final ArrayDeque tasks = new ArrayDeque();
    public boolean running;

    /**
     * running is set under the lock but the task is started outside it, so executor.execute is
     * never called while holding lock.
     */
    public final void execute(Runnable runnable, Executor executor) {
        synchronized (this.lock) {
            if (this.running) {
                this.tasks.add(new ExecutorTask(executor, runnable));
                return;
            }
            this.running = true;
        }
        startTask(runnable, executor);
    }

    public final void scheduleNext() {
        ExecutorTask executorTask;
        synchronized (this.lock) {
            if (this.tasks.isEmpty()) {
                this.running = false;
                return;
            }
            executorTask = (ExecutorTask) this.tasks.remove();
        }
        Executor executor = executorTask.executor;
        startTask(executorTask.task, executor);
    }

    public final void startTask(Runnable runnable, Executor executor) {
        SerialTask serialTask = new SerialTask(this, runnable);
        try {
            // A rejected task is dropped and the next queued one is tried, so a rejection cannot
            // leave running stuck true.
            executor.execute(serialTask);
        } catch (RejectedExecutionException unused) {
            scheduleNext();
        }
    }
}
