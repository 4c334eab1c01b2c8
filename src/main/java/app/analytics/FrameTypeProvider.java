/*
 * Generic event whose frame type comes from an integer id given at construction. getType maps that
 * id to a FrameType. create builds an event backed by a ValueFrameBody. createValueMap builds a
 * single-entry map that holds a string under the key value.
 */
package app.analytics;

import java.util.HashMap;

public final class FrameTypeProvider extends AppEvent {
    public final int type;

    /**
     * The map uses raw types, so callers get an untyped HashMap with exactly one entry.
     */
    public static HashMap createValueMap(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("value", str);
        return hashMap;
    }

    public static FrameTypeProvider create(int type, String value) {
        // The type argument goes into the body, but the event's own id is always 15, so getType
        // reports FLUSH_FRAME for every event made here.
        return new FrameTypeProvider(new ValueFrameBody(type, value), 15);
    }

    public FrameTypeProvider(FrameBody value, int frameId) {
        super(value);
        this.type = frameId;
    }

    @Override
    public final FrameType getType() {
        // Ids 13, 19 and 20, negative ids and anything above 23 have no case, so they fall to
        // SESSION_INFO.
        return switch (this.type) {
            case 0 -> FrameType.CCPA_DELETION;
            case 1 -> FrameType.EVENTS_SUMMARY;
            case 2 -> FrameType.GENDER;
            case 3 -> FrameType.LOCALE;
            case 4 -> FrameType.NETWORK;
            case 5 -> FrameType.NUM_ERRORS;
            case 6 -> FrameType.REPORTING;
            case 7 -> FrameType.SESSION_PROPERTIES;
            case 8 -> FrameType.TIMEZONE;
            case 9 -> FrameType.USER_ID;
            case 10 -> FrameType.APP_INFO;
            case 11 -> FrameType.APP_STATE;
            case 12 -> FrameType.CCPA_OPTOUT;
            case 14 -> FrameType.DEVICE_PROPERTIES;
            case 15 -> FrameType.FLUSH_FRAME;
            case 16 -> FrameType.FRAME_COUNTER;
            case 17 -> FrameType.LAUNCH_OPTIONS;
            case 18 -> FrameType.LOCATION;
            case 21 -> FrameType.PREVIOUS_SUCCESSFUL_REPORT;
            case 22 -> FrameType.REFERRER;
            case 23 -> FrameType.REPORTED_ID;
            default -> FrameType.SESSION_INFO;
        };
    }
}
