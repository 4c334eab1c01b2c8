/*
 * Orders Runnables by BaseHttpTask priority, lower values first. A WeakFutureTask is unwrapped
 * through its weak reference; null, cleared references and other Runnables count as
 * Integer.MAX_VALUE and sort last.
 */
package app.analytics;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Runnable first = (Runnable) o1;
        Runnable second = (Runnable) o2;

        int v1 = getPriority(first);
        int v2 = getPriority(second);

        // Explicit comparison rather than v1 - v2, which could overflow against Integer.MAX_VALUE.
        return (v1 < v2 ? -1 : (v1 > v2 ? 1 : 0));
    }

    public static int getPriority(Runnable r) {
        if (r != null) {
            if (r instanceof WeakFutureTask) {
                BaseHttpTask task = (BaseHttpTask) ((WeakFutureTask) r).taskRef.get();
                if (task != null) return task.priority;
            } else if (r instanceof BaseHttpTask) {
                return ((BaseHttpTask) r).priority;
            }
        }

        return Integer.MAX_VALUE;
    }
}
