/*
 * Declares one callback taking an int result code and a String request id.
 */
package app.ui;

public interface ResultCallback {
    void onResult(int resultCode, String requestId);
}
