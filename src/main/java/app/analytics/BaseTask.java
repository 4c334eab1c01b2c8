/*
 * Runnable base whose final run calls execute and catches every Throwable, passing it to
 * ErrorReporter.logError so a failing task's exception does not escape the executing thread.
 */
package app.analytics;

import android.util.Log;

public abstract class BaseTask implements Runnable {
    @Override
    final public void run() {
        try {
            this.execute();
        } catch (Throwable t) {
            androidx.appcompat.app.b_2.b(5, "Internal exception caught and handled by SafeRunnable.", t);
            Log.getStackTraceString(t);

            ErrorReporter.logError("SafeRunnableException", "Internal exception caught and handled by SafeRunnable.", t);
        }
    }

    public abstract void execute();
}
