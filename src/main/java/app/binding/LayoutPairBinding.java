/*
 * Pairs a root ConstraintLayout with one inner ConstraintLayout, both supplied by the caller;
 * getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutPairBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layout;

    public LayoutPairBinding(ConstraintLayout cl, ConstraintLayout cl2) {
        this.root = cl;
        this.layout = cl2;
    }

    public View getRoot() {
        return this.root;
    }
}
