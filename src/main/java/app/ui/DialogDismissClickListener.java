/*
 * Maps a tap on a TravelInfoDialog button to an optional action callback, and every branch then
 * dismisses the dialog.
 */
package app.ui;

import android.view.View;

/** Button click handler; {@code mode} 0 also notifies the callback, the others only dismiss. */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The dialog's listener field is read at click time rather than captured here, so later
     * assignments take effect.
     */
    public final TravelInfoDialog self;

    public DialogDismissClickListener(TravelInfoDialog fragment, int mode) {
        this.mode = mode;
        this.self = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TravelInfoDialog inst = this.self;
        switch (mode) {
            case 0:
                {
                    DialogActionCallback callback = inst.listener;
                    if (callback != null) {
                        callback.onAction();
                    }
                    inst.dismiss();
                    return;
                }
            // Mode 1 and every other nonzero value behave the same way: mode 5, for instance, only
            // closes the dialog, with no callback.
            case 1:
                {
                    inst.dismiss();
                    return;
                }
            default:
                {
                    inst.dismiss();
                    return;
                }
        }
    }
}
