/*
 * Runs session work for one app event on the task queue.
 */
package app.analytics;

public final class SessionTask extends BaseTask {
    public final int action;
    public final SessionHolder sessionHolder;
    public final AppEvent appEvent;

    public SessionTask(SessionHolder sessionHolder, AppEvent appEvent, int action) {
        this.action = action;
        this.sessionHolder = sessionHolder;
        this.appEvent = appEvent;
    }

    @Override // app.analytics.BaseTask
    public final void runTask() {
        // Action 0 prepares the session and then finishes it with the event; any other action only
        // prepares it.
        switch (this.action) {
            case 0:
                SessionHolder.prepare(this.sessionHolder, this.appEvent);
                this.sessionHolder.finish(this.appEvent);
                return;
            default:
                SessionHolder.prepare(this.sessionHolder, this.appEvent);
                return;
        }
    }
}
