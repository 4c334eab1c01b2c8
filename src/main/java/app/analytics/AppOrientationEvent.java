/*
 * An app event bound to an event source that always reports the APP_ORIENTATION frame type.
 */
package app.analytics;

public final class AppOrientationEvent extends AppEvent {
    public static int count = 0;

    public AppOrientationEvent(EventSource source) {
        super(source);
    }

    @Override
    public final FrameType getType() {
        return FrameType.APP_ORIENTATION;
    }
}
