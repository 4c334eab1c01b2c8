/*
 * Click handler for a TutorialDislikeDialogFragment. Whatever the action code, whether 0, 1 or
 * anything else, the click ends by dismissing the owning dialog.
 */
package app.ui;

import android.view.View;
import androidx.fragment.app.DialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and compared against 0 and 1; unmatched values reach the dismiss after
     * the switch.
     */
    public final int action;
    public final TutorialDislikeDialogFragment owner;

    public DismissClickListener(TutorialDislikeDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DialogFragment dialog = this.owner;
        switch (action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            default:
                break;
        }
        dialog.dismiss();
    }
}
