/*
 * Holds two ConstraintLayouts, a root and one child layout, passed in ready-made; getRoot returns
 * the root typed as View.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualLayoutBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout layout;

    public DualLayoutBinding(ConstraintLayout root, ConstraintLayout layout) {
        this.root = root;
        this.layout = layout;
    }

    public View getRoot() {
        return this.root;
    }
}
