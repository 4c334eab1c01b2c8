/*
 * Holds a ConstraintLayout root with one button and one text view, which the caller passes in
 * because no lookup method exists here; getRoot returns the root as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonTextViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final AppCompatTextView textView;

    public ButtonTextViewBinding(ConstraintLayout cl, AppCompatButton v, AppCompatTextView tv) {
        this.root = cl;
        this.button = v;
        this.textView = tv;
    }

    public View getRoot() {
        return this.root;
    }
}
