/*
 * Abstract base for analytics events: each instance records wall-clock and since-boot times when
 * it is built and holds a FrameBody, which getJsonString serializes. Subclasses supply the
 * FrameType that buildEvent returns.
 */
package app.analytics;

import android.os.SystemClock;

import org.json.JSONException;

public abstract class AppEvent {
    public final FrameBody params;

    public final long elapsedTime;
    public final long creationTime;
    public final boolean valid;

    public AppEvent(FrameBody params) {
        this.creationTime = System.currentTimeMillis();
        this.elapsedTime = SystemClock.elapsedRealtime();

        this.params = params;
        this.valid = true;
    }

    public abstract FrameType getType();

    public FrameType buildEvent() {
        return getType();
    }

    public final String getJsonString() {
        try {
            return this.params.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If serialization fails with a JSONException, the method returns "" instead of
            // throwing.
            return "";
        }
    }
}
