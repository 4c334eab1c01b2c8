/*
 * Wraps one runnable for SerialExecutor: it marks the executor active with the current thread,
 * runs the runnable, then clears active and calls scheduleNext to start the next queued task.
 */
package app.mlkit;

import com.google.android.gms.common.internal.Preconditions;

public final class SerialTask implements Runnable {
    public final Runnable runnable;
    public final SerialExecutor serialExecutor;

    public SerialTask(SerialExecutor serialExecutor, Runnable runnable) {
        this.serialExecutor = serialExecutor;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable runnable = this.runnable;
        SerialExecutor serialExecutor = this.serialExecutor;
        // The state check fails if another task is still marked active, which would mean two
        // serial tasks overlap.
        Preconditions.checkState(serialExecutor.active.getAndSet(Thread.currentThread()) == null);
        try {
            runnable.run();
        } catch (Throwable th) {
            // On a throw the executor is still released and advanced before rethrowing; an error
            // from that step is attached as suppressed through reflection, and a failure of the
            // reflection itself is ignored.
            try {
                serialExecutor.active.set(null);
                serialExecutor.scheduleNext();
            } catch (Throwable th2) {
                try {
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                } catch (Exception unused) {
                }
            }
            throw th;
        }
        serialExecutor.active.set(null);
        serialExecutor.scheduleNext();
    }
}
