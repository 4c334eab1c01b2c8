/*
 * Holds a ConstraintLayout root and three image views, stored in the order given to the
 * constructor. No lookup method exists, so the caller must find the views; getRoot returns the
 * root as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeImageBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;

    public ThreeImageBinding(ConstraintLayout cl, AppCompatImageView iv, AppCompatImageView iv2, AppCompatImageView iv3) {
        this.root = cl;
        this.firstImage = iv;
        this.secondImage = iv2;
        this.thirdImage = iv3;
    }

    public View getRoot() {
        return this.root;
    }
}
