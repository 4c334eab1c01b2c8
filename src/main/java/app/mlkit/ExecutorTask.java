/*
 * Pairs a queued runnable with the executor it must later run on, for SerialExecutor's queue.
 */
package app.mlkit;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public final Executor executor;
    public final Runnable task;

    public ExecutorTask(Executor executor, Runnable runnable) {
        this.executor = executor;
        this.task = runnable;
    }
}
