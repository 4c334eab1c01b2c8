package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a root layout, a button and a text view. getRoot returns the root typed as View.
 */
public final class ButtonTextPanelBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final AppCompatTextView textView;

    public ButtonTextPanelBinding(ConstraintLayout cl, AppCompatButton v, AppCompatTextView tv) {
        this.root = cl;
        this.button = v;
        this.textView = tv;
    }

    public View getRoot() {
        return this.root;
    }
}
