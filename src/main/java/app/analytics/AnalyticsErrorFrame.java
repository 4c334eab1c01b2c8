/*
 * Event wrapper that reports its frame type as the analytics-error frame and hands an
 * AnalyticsErrorBody to the AppEvent base.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsErrorFrame extends AppEvent {
    public static final AtomicInteger instanceCounter = new AtomicInteger(0);

    @Override
    public final FrameType getType() {
        return FrameType.ANALYTICS_ERROR;
    }

    public AnalyticsErrorFrame(AnalyticsErrorBody value) {
        super(value);
    }
}
