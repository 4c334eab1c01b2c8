/*
 * Serial executor that can run work directly on the thread currently marked as its owner.
 * runNested makes the calling thread the owner for the length of one task and records this
 * executor in a per-thread slot. When the task finishes, or when it throws, runNested puts back
 * the previous owner and slot value. While a thread owns the executor, runInline and execute run
 * work from that thread at once instead of queueing it.
 */
package app.analytics;

import java.util.concurrent.Future;

public abstract class InlineExecutor extends SerialExecutor {
    public static final ThreadLocal currentExecutor = new ThreadLocal();
    public Thread ownerThread;

    public InlineExecutor(ExecutorHolder parentHolder) {
        super(parentHolder, false);
    }

    @Override
    public final void runInline(ExecutorTask task) {
        // Tasks offered from any thread other than the owner are ignored here rather than queued.
        if (Thread.currentThread() == this.ownerThread) {
            task.run();
        }
    }

    @Override
    public final Future submit(final Runnable runnable) {
        return super.submit(runnable);
    }

    @Override
    public final void execute(final SwitchTask task) {
        synchronized (this) {
            // The owner check runs under the lock, but the queued path below runs outside it, so
            // the wait for dispatch does not hold this monitor.
            if (this.ownerThread == Thread.currentThread()) {
                if (((Object) task) instanceof ExecutorTask) {
                    if (this.parent != null) {
                        this.parent.execute(task);
                    }
                } else {
                    task.run();
                }
                return;
            }
        }
        super.execute(task);
    }

    @Override
    public final boolean runNested(final Runnable runnable) {
        ThreadLocal threadLocal;
        InlineExecutor inlineExecutor;
        Thread thread;
        synchronized (this) {
            threadLocal = currentExecutor;
            inlineExecutor = (InlineExecutor) threadLocal.get();
            threadLocal.set(this);
            thread = this.ownerThread;
            this.ownerThread = Thread.currentThread();
        }
        try {
            runTask(runnable);
        } catch (Throwable th) {
            synchronized (this) {
                this.ownerThread = thread;
                currentExecutor.set(inlineExecutor);
            }
            throw th;
        }
        synchronized (this) {
            this.ownerThread = thread;
            threadLocal.set(inlineExecutor);
            return true;
        }
    }
}
