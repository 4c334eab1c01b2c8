/*
 * Pairs a ConstraintLayout root with one AppCompatButton, both stored as given, and getRoot hands
 * the root back as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding2 {
    public final ConstraintLayout root;

    public final AppCompatButton button;

    public ButtonRowBinding2(ConstraintLayout root, AppCompatButton button) {
        this.root = root;
        this.button = button;
    }

    public View getRoot() {
        return root;
    }
}
