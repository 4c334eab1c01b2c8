/*
 * Holds a layout's ConstraintLayout root with its positive and negative buttons. The constructor
 * only stores the three references, and getRoot returns the root typed as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonPairBinding {
    public final ConstraintLayout root;

    public final AppCompatButton positiveButton;

    public final AppCompatButton negativeButton;

    public ButtonPairBinding(ConstraintLayout root, AppCompatButton positiveButton,
            AppCompatButton negativeButton) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public View getRoot() {
        return root;
    }
}
