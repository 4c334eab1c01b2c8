/*
 * Adds a log counter to the JSON that FrameBody builds, so serialized frames carry it alongside
 * the base fields.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameLogCounterEvent extends FrameBody {
    public final long counter;

    public FrameLogCounterEvent(long counter) {
        this.counter = counter;
    }

    @Override // app.analytics.FrameBody
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.frame.log.counter", this.counter);
        return json;
    }
}
