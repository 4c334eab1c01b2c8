/*
 * Maps each app state to an integer code, with unknown as -1.
 */
package app.analytics;

public enum  AppState {
    UNKNOWN(-1),
    FOREGROUND(0),
    BACKGROUND(1);

    public final int code;

    AppState(int code) {
        this.code = code;
    }
}
