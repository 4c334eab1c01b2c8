package app.ui;

import android.view.View;

/** Button click handler; {@code mode} 0 reports a cancel, any other value a confirm with the dialog's values. */
public final class ToolbarClickListener implements View.OnClickListener {

    public final int mode;
    public final PermissionDeniedDialogFragment self;

    public ToolbarClickListener(PermissionDeniedDialogFragment fragment, int mode) {
        this.mode = mode;
        this.self = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PermissionDeniedDialogFragment inst = this.self;
        // Both branches dismiss even with no callback set, so the dialog always closes on a click.
        switch (mode) {
            case 0:
                {
                    // The callback is read at click time, so one assigned after this listener was
                    // created is still notified.
                    PermissionDeniedCallback callback = inst.callback;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    inst.dismiss();
                    return;
                }
            default:
                {
                    PermissionDeniedCallback callback = inst.callback;
                    if (callback != null) {
                        // permission and requestCode are read from the dialog at click time, so
                        // onConfirm gets whatever they hold when the button is pressed.
                        callback.onConfirm(inst.permission, inst.requestCode);
                    }
                    inst.dismiss();
                    return;
                }
        }
    }
}
