/*
 * Callback for NotificationDeniedDialog's two buttons, with one method per choice.
 */
package app.ui;

public interface DialogChoiceCallback {
    void onPositive();

    void onNegative();
}
