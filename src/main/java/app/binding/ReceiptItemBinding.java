package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a root layout and its single text view. getRoot returns that root.
 */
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

}
