/*
 * Task wrapper that, once done, reports itself to its executor's onTaskDone. The SerialExecutor
 * argument is not kept.
 */
package app.analytics;

public final class OwnedTask extends ExecutorTask {
    public OwnedTask(SerialExecutor serialExecutor, TaskExecutor executor, Runnable runnable) {
        super(executor, runnable);
    }

    @Override
    public final void done() {
        this.executor.onTaskDone(this);
    }
}
