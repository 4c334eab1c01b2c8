/*
 * Filter that sends ORIGIN_ATTRIBUTE event params to ListenerUtil.processOrigin and returns its
 * decision. Every other event type gets NO_DROP, and clear has nothing to reset.
 */
package app.analytics;

import java.util.HashSet;

import listeners.ListenerUtil;

public final class OriginAttributeFilter implements FrameFilter {
    static {
        new HashSet();
    }

    @Override
    public final void clear() {
    }

    @Override
    public final MultiTypeHolder2 filter(AppEvent event) {
        if (event.buildEvent().equals(FrameType.ORIGIN_ATTRIBUTE)) {
            return ListenerUtil.processOrigin(event.params);
        } else {
            return NO_DROP;
        }
    }
}
