/*
 * Forwards a tap on a FaceNotVisibleDialogFragment button to its MenuCallback, then dismisses the
 * fragment in either branch.
 */
package app.ui;

import android.view.View;

/** Button click handler; {@code mode} 0 reports a selection, any other value a cancel. */
public final class MenuDialogClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The callback is looked up on this fragment at each click, so a listener replaced later takes
     * effect.
     */
    public final FaceNotVisibleDialogFragment self;

    public MenuDialogClickListener(FaceNotVisibleDialogFragment fragment, int mode) {
        this.mode = mode;
        this.self = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        FaceNotVisibleDialogFragment inst = this.self;
        switch (mode) {
            case 0:
                {
                    MenuCallback callback = inst.listener;
                    if (callback != null) {
                        callback.onSelect();
                    }
                    inst.dismiss();
                    return;
                }
            // Example: mode 2 reaches this branch and calls onCancel, the same as mode 1.
            default:
                {
                    MenuCallback callback = inst.listener;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    // A null listener skips the callback, but the dialog still closes.
                    inst.dismiss();
                    return;
                }
        }
    }
}
