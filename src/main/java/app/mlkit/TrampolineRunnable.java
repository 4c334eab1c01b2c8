/*
 * Runs nested tasks one after another on the current thread instead of recursively, using the
 * deque installed by DequeResetRunnable; without one, checkNotNull throws.
 */
package app.mlkit;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Deque;

public final class TrampolineRunnable implements Runnable {
    public final Runnable task;

    public TrampolineRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        Deque deque = (Deque) DequeHolder.deques.get();
        Preconditions.checkNotNull(deque);
        deque.add(this.task);
        // Only the outermost call drains the queue; nested calls just enqueue.
        if (deque.size() <= 1) {
            while (true) {
                ((Runnable) deque.peekFirst()).run();
                deque.removeFirst();
                Runnable runnable = (Runnable) deque.peekFirst();
                if (runnable == null) {
                    return;
                }
            }
        }
    }
}
