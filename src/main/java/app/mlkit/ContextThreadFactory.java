/*
 * Thread factory that delegates creation but wraps each runnable in DequeResetRunnable, so every
 * thread it makes first gets a new empty deque.
 */
package app.mlkit;

import java.util.concurrent.ThreadFactory;

public final class ContextThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;

    public ContextThreadFactory(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return this.delegate.newThread(new DequeResetRunnable(runnable));
    }
}
