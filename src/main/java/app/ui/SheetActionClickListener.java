/*
 * Relays a tap on a YesNoDialogFragment button to its SheetCallback and then dismisses the dialog
 * on every path.
 */
package app.ui;

import android.view.View;

/** Button click handler; {@code mode} 0 reports the secondary action, any other value the primary one. */
public final class SheetActionClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The dialog's callback field is read on each click, not stored at construction.
     */
    public final YesNoDialogFragment self;

    public SheetActionClickListener(YesNoDialogFragment fragment, int mode) {
        this.mode = mode;
        this.self = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        YesNoDialogFragment inst = this.self;
        switch (mode) {
            // Mode 0 maps to onSecondary rather than onPrimary, so the button meant to fire
            // onSecondary has to be wired with 0.
            case 0:
                {
                    SheetCallback callback = inst.callback;
                    if (callback != null) {
                        callback.onSecondary();
                    }
                    inst.dismiss();
                    return;
                }
            default:
                {
                    SheetCallback callback = inst.callback;
                    if (callback != null) {
                        callback.onPrimary();
                    }
                    // Closes the dialog even when no callback was set.
                    inst.dismiss();
                    return;
                }
        }
    }
}
