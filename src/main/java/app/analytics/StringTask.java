/*
 * FrameBody that adds one string to its base JSON: type 0 writes it under "fl.timezone.value", and
 * any other type writes it under "fl.demo.userid". An empty value, including a null turned into
 * "", adds no key.
 */
package app.analytics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringTask extends FrameBody {
    public final String value;
    public final int type;

    public StringTask(String value, int type) {
        this.type = type;
        this.value = value == null ? "" : value;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        switch (type) {
            case 0:
                JSONObject json = super.toJson();
                String v = value;
                if (!TextUtils.isEmpty(v)) {
                    json.put("fl.timezone.value", v);
                }
                return json;
            default:
                JSONObject j = super.toJson();
                String val = value;
                if (!TextUtils.isEmpty(val)) {
                    j.put("fl.demo.userid", val);
                }
                return j;
        }
    }
}
