/*
 * Queue that hands ff.k a ConsumerAdapter with 4 at construction. Each added listener then gets
 * its own SenderTask with a fresh TimerState, run on this queue.
 */
package app.analytics;

public final class TimerService extends QueueBase {
    public static final int DEFAULT_TYPE = 0;

    public TimerService(com.flurry.sdk.d_2 ff) {
        ff.k(new ConsumerAdapter(this, 4));
    }

    @Override
    public final void addListener(Consumer consumer) {
        super.addListener(consumer);
        TimerState timerState = new TimerState();
        runAsync(new SenderTask(this, consumer, timerState, 2));
    }
}
