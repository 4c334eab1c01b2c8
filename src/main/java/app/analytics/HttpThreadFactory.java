/*
 * ThreadFactory that places every thread in one "HttpRequestManager" group at priority 1, which is
 * Thread.MIN_PRIORITY, and names it after the group and thread id, such as
 * "HttpRequestManager:42".
 */
package app.analytics;

import java.util.concurrent.ThreadFactory;

public final class HttpThreadFactory implements ThreadFactory {
    public final ThreadGroup group = new ThreadGroup("HttpRequestManager");
    public final int priority;

    public HttpThreadFactory() {
        this.priority = 1;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(this.group, runnable);

        thread.setName(this.group.getName() + ":" + thread.getId());
        thread.setPriority(this.priority);

        return thread;
    }
}
