/*
 * Turns a logged event into an EventFrameData wrapped in an EventFrameWrapper with the next frame
 * id, and hands it to NetworkManager for sending. Oversized parameter sets are replaced by a
 * single limit entry before the frame is built.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventLogTask extends BaseTask {
    public final String eventName;
    public final int eventType;
    public final Map parameters;
    public final boolean timed;
    public final boolean ended;
    public final long timestamp;
    public final long uptime;

    /**
     * parameters is kept by reference and may be cleared in runTask, so the caller's map can be
     * emptied.
     */
    public EventLogTask(String eventName, int eventType, HashMap parameters, boolean timed, boolean ended, long timestamp, long uptime) {
        this.eventName = eventName;
        this.eventType = eventType;
        this.parameters = parameters;
        this.timed = timed;
        this.ended = ended;
        this.timestamp = timestamp;
        this.uptime = uptime;
    }

    @Override // app.analytics.BaseTask
    public final void runTask() {
        HashMap limitParams;
        String eventName = this.eventName;
        int eventType = this.eventType;
        Map parameters = this.parameters;
        boolean timed = this.timed;
        boolean ended = this.ended;
        long timestamp = this.timestamp;
        long uptime = this.uptime;
        AtomicInteger counter = EventFrameWrapper.counter;
        // Too many parameters: only the count is reported and the parameters are dropped
        if (parameters.size() > 10) {
            limitParams = new HashMap();
            limitParams.put("fl.parameter.limit.exceeded", String.valueOf(parameters.size()));
            // Clearing the local also clears this.parameters, which is the same map. With 12
            // parameters, limitParams becomes {"fl.parameter.limit.exceeded": "12"}, the event
            // carries no parameters, and the isEmpty check further down sees an empty map.
            parameters.clear();
        } else {
            limitParams = null;
        }
        String cleanName = com.facebook.imagepipeline.nativecode.c_2.a(eventName);
        // incrementAndGet on the shared counter gives each frame built in this process its own id,
        // starting at 1.
        int frameId = EventFrameWrapper.counter.incrementAndGet();
        ArrayList list = new ArrayList();
        // Both buildParams calls receive the same list. When no limit was hit, an empty map stands
        // in for the limit parameters.
        EventFrameWrapper eventFrameWrapper = new EventFrameWrapper(new EventFrameData(com.facebook.imagepipeline.nativecode.c_2.g(com.facebook.imagepipeline.nativecode.c_2.a(cleanName)), frameId, eventType, EventFrameData.buildParams(list, parameters), limitParams != null ? EventFrameData.buildParams(list, limitParams) : new HashMap(), timed, ended, timestamp, uptime, 0L));
        NetworkManager.getInstance().send(eventFrameWrapper);
        if (this.parameters.isEmpty()) {
            if (this.timed) {
                if (this.ended) {
                    int payloadCount = ErrorReporter.Companion.getINVALID_PAYLOAD_COUNT();
                    synchronized (ErrorReporter.class) {
                    }
                    return;
                }
                int payloadCount = ErrorReporter.Companion.getINVALID_PAYLOAD_COUNT();
                synchronized (ErrorReporter.class) {
                }
                return;
            }
            int payloadCount = ErrorReporter.Companion.getINVALID_PAYLOAD_COUNT();
            synchronized (ErrorReporter.class) {
            }
            return;
        }
        if (this.timed) {
            if (this.ended) {
                int payloadCount = ErrorReporter.Companion.getINVALID_PAYLOAD_COUNT();
                synchronized (ErrorReporter.class) {
                }
                return;
            }
            int payloadCount = ErrorReporter.Companion.getINVALID_PAYLOAD_COUNT();
            synchronized (ErrorReporter.class) {
            }
            return;
        }
        int payloadCount = ErrorReporter.Companion.getINVALID_PAYLOAD_COUNT();
        synchronized (ErrorReporter.class) {
        }
    }
}
