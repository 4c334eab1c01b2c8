/*
 * Dispatcher that takes an incoming AppEvent, wraps it in a SwitchTask with case 16 and passes
 * that task to the inherited d.
 */
package app.analytics;

import com.flurry.sdk.b_2;

public final class FrameDispatcher extends b_2 {
    public FrameDispatcher(SessionHolder parentHolder) {
        super(parentHolder);
    }

    @Override
    public final void k(final AppEvent frame) {
        d(new SwitchTask(16, this, frame));
    }
}
