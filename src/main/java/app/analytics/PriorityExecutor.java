/*
 * TimedExecutor given a PriorityBlockingQueue with initial capacity 11, ordered by
 * PriorityComparator, so queued tasks are taken lowest priority value first.
 */
package app.analytics;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor extends TimedExecutor {
    public static PriorityExecutor instance;

    public PriorityExecutor() {
        super(TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(11, new PriorityComparator()));
    }
}
