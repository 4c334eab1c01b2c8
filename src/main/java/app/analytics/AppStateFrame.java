/*
 * Frame body that carries a previous and a current app state as integers and adds both to the base
 * class JSON under two keys.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStateFrame extends FrameBody {
    public final int previousState;
    public final int currentState;

    public AppStateFrame(int previous, int current) {
        // Any negative state is stored as -1, so -5 becomes -1, while 0 and above are kept as
        // given.
        this.previousState = previous < 0 ? -1 : previous;
        this.currentState = current >= 0 ? current : -1;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.app.current.state", this.currentState);
        json.put("fl.app.previous.state", this.previousState);
        return json;
    }
}
