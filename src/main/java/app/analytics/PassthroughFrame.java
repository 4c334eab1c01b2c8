/*
 * Frame body that adds no fields and serialises exactly as its base class does.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class PassthroughFrame extends FrameBody {
    @Override
    public final JSONObject toJson() throws JSONException {
        return super.toJson();
    }
}
