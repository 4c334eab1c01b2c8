package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a root layout and two image views. getRoot returns the root typed as View.
 */
public final class TwoImageBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;

    public TwoImageBinding(ConstraintLayout cl, AppCompatImageView iv, AppCompatImageView iv2) {
        this.root = cl;
        this.firstImage = iv;
        this.secondImage = iv2;
    }

    public View getRoot() {
        return this.root;
    }
}
