/*
 * Stores a new empty ArrayDeque in DequeHolder.deques, which TrampolineRunnable reads, then runs
 * the wrapped task.
 */
package app.mlkit;

import java.util.ArrayDeque;

public final class DequeResetRunnable implements Runnable {
    public final Runnable delegate;

    public DequeResetRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        DequeHolder.deques.set(new ArrayDeque());
        this.delegate.run();
    }
}
