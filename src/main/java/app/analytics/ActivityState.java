/*
 * Maps each activity state to a fixed integer code; background uses 2 and unknown uses -1.
 */
package app.analytics;

public enum ActivityState {
    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(2);

    public final int code;

    ActivityState(int code) {
        this.code = code;
    }
}
