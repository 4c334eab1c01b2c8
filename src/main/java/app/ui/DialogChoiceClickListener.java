/*
 * Turns a tap on a NotificationDeniedDialog button into a positive or negative callback, followed
 * by dismissal.
 */
package app.ui;

import android.view.View;

/** Button click handler; {@code mode} 0 is the positive button, any other value the negative one. */
public final class DialogChoiceClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The listener is read from this dialog on every click, so a listener assigned after
     * construction is still used.
     */
    public final NotificationDeniedDialog self;

    public DialogChoiceClickListener(NotificationDeniedDialog fragment, int mode) {
        this.mode = mode;
        this.self = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        NotificationDeniedDialog inst = this.self;
        // Example: mode 1 takes the default branch, calls onNegative if a listener is set, then
        // dismisses.
        switch (mode) {
            case 0:
                {
                    DialogChoiceCallback callback = inst.listener;
                    if (callback != null) {
                        callback.onPositive();
                    }
                    // Dismissal happens whether or not a listener was set.
                    inst.dismiss();
                    return;
                }
            default:
                {
                    DialogChoiceCallback callback = inst.listener;
                    if (callback != null) {
                        callback.onNegative();
                    }
                    inst.dismiss();
                    return;
                }
        }
    }
}
