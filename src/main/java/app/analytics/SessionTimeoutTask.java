/*
 * Sets the stream manager's session timeout to 10000 when run; getClass only makes a null manager
 * fail.
 */
package app.analytics;

public final class SessionTimeoutTask extends BaseTask {
    @Override // app.analytics.BaseTask
    public final void runTask() {
        ServiceLocator.getInstance().streamManager.sessionTimeout = 10000L;
        ServiceLocator.getInstance().streamManager.getClass();
    }
}
