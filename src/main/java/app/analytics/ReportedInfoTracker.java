/*
 * Tracks which reported-info frame types exist for a session, and queues incoming app events
 * through the inherited d as SwitchTask tag 2.
 */
package app.analytics;

import java.util.EnumMap;

public final class ReportedInfoTracker extends com.flurry.sdk.b_2 {
    public static final FrameType[] sessionInfoTypes = {FrameType.SESSION_INFO, FrameType.APP_INFO, FrameType.REPORTED_ID, FrameType.DEVICE_PROPERTIES, FrameType.NOTIFICATION, FrameType.REFERRER, FrameType.LAUNCH_OPTIONS, FrameType.CONSENT, FrameType.APP_STATE, FrameType.NETWORK, FrameType.LOCALE, FrameType.TIMEZONE, FrameType.APP_ORIENTATION, FrameType.DYNAMIC_SESSION_INFO, FrameType.LOCATION, FrameType.USER_ID, FrameType.BIRTHDATE, FrameType.GENDER};
    public static final FrameType[] originInfoTypes = {FrameType.ORIGIN_ATTRIBUTE};
    public final EnumMap collectorsByType = new EnumMap(FrameType.class);
    public final EnumMap originCollectors = new EnumMap(FrameType.class);

    /**
     * Every listed type is put in with a null value, so all 18 session types and the single origin
     * type are present as keys from the start; EnumMap accepts null values.
     */
    public ReportedInfoTracker(SessionHolder sessionHolder) {
        super(sessionHolder);
        for (FrameType frameType : sessionInfoTypes) {
            this.collectorsByType.put(frameType, null);
        }
        this.originCollectors.put(originInfoTypes[0], null);
    }

    @Override // com.flurry.sdk.b_2
    public final void k(AppEvent appEvent) {
        d(new SwitchTask(2, this, appEvent));
    }
}
