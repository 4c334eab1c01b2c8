/*
 * Holds a ConstraintLayout root and its single button, both passed in by the caller; getRoot
 * returns the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleButtonBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;

    public SingleButtonBinding(ConstraintLayout cl, AppCompatButton v) {
        this.root = cl;
        this.button = v;
    }

    public View getRoot() {
        return this.root;
    }
}
