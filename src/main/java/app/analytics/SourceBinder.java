/*
 * Subscribes to a report scheduler and a session controller through two SourceListener instances,
 * with indices 0 and 1, which route their callbacks back into this queue.
 */
package app.analytics;

public final class SourceBinder extends QueueBase {
    public static final int DEFAULT_INDEX = 0;
    public Config latestValue;

    public SourceBinder(final ReportScheduler reportScheduler, final SessionController sessionController) {
        final Consumer reportConsumer = new SourceListener(this, 0);
        final Consumer sessionConsumer = new SourceListener(this, 1);

        reportScheduler.addListener(reportConsumer);
        sessionController.addListener(sessionConsumer);
    }
}
