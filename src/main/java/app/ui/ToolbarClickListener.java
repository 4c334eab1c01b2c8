/*
 * Handles taps on a PermissionDeniedDialogFragment button: one choice just closes the dialog, the
 * other notifies its DialogStateListener before closing.
 */
package app.ui;

import android.view.View;

/** Button click handler; {@code mode} 0 only closes, any other value asks the host to open the device settings. */
public final class ToolbarClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The dialog whose listener is fetched through getListener() on each click.
     */
    public final PermissionDeniedDialogFragment self;

    public ToolbarClickListener(PermissionDeniedDialogFragment fragment, int mode) {
        this.mode = mode;
        this.self = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PermissionDeniedDialogFragment inst = this.self;
        switch (mode) {
            // Example: mode 0 dismisses without touching the listener at all.
            case 0:
                {
                    inst.dismiss();
                    return;
                }
            default:
                {
                    // getListener() may return null, in which case only the dismissal happens.
                    DialogStateListener callback = inst.getListener();
                    if (callback != null) {
                        callback.onOpenDeviceSettingsManual();
                    }
                    inst.dismiss();
                    return;
                }
        }
    }
}
