/*
 * Executor wrapper whose offer, depending on a task's state, either runs the task on the caller or
 * hands it to the wrapped pool.
 */
package app.analytics;

import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorHolder extends BaseExecutor {
    static {
        // The daemon Timer's thread starts once at class load and does not keep the process alive.
        new Timer("ExecutorQueue Global Timer", true);
    }

    public final Executor executor;

    public ExecutorHolder(ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
    }

    @Override
    public final synchronized boolean offer(ExecutorTask task) {
        try {
            // tasks in state 0 run on the calling thread
            boolean runInline;
            synchronized (task) {
                runInline = task.state == 0;
            }

            if (runInline) {
                task.run();
            } else {
                this.executor.execute(task);
            }
        } catch (Exception e) {
            // Any Exception, whether from an inline run or a rejected execute, makes offer return
            // false; Errors are not caught.
            return false;
        }

        return true;
    }
}
