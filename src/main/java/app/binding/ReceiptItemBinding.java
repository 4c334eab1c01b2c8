/*
 * Holds a ConstraintLayout root and one text view, which bind finds by R.id.close_text_view and
 * getCloseTextView returns under that name.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

public final class ReceiptItemBinding {
    public final AppCompatTextView receiptText;

    public final ConstraintLayout rootLayout;

    public ReceiptItemBinding(ConstraintLayout rootLayout, AppCompatTextView receiptText) {
        this.rootLayout = rootLayout;
        this.receiptText = receiptText;
    }

    public View getRoot() {
        return rootLayout;
    }

    public AppCompatTextView getCloseTextView() {
        return receiptText;
    }

    /** Looks up the views of R.layout.dialog_facebook_invalid_token. */
    public static ReceiptItemBinding bind(View root) {
        AppCompatTextView v0 = required(root, R.id.close_text_view);
        // The passed view is used as the root, not looked up, and the cast throws
        // ClassCastException when it is not a ConstraintLayout.
        return new ReceiptItemBinding((ConstraintLayout) root, v0);
    }
}
