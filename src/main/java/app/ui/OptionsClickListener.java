/*
 * Routes a click in a PhotoGalleryChoiceDialogFragment by action code: 0 reports confirm to the
 * owner's listener, 1 reports cancel, and any other code only closes the dialog.
 */
package app.ui;

import android.view.View;

public final class OptionsClickListener implements View.OnClickListener {
    public final int action;
    public final PhotoGalleryChoiceDialogFragment owner;

    public OptionsClickListener(PhotoGalleryChoiceDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The listener may be null; the dialog is still dismissed, and only after any
                // callback has returned.
                ConfirmCallback callback = this.owner.listener;
                if (callback != null) {
                    callback.onConfirm();
                }
                this.owner.dismiss();
                return;
            }
            case 1: {
                ConfirmCallback callback = this.owner.listener;
                if (callback != null) {
                    callback.onCancel();
                }
                this.owner.dismiss();
                return;
            }
            // Example: action 2 skips both callbacks and just dismisses the owner.
            default: {
                this.owner.dismiss();
                return;
            }
        }
    }
}
