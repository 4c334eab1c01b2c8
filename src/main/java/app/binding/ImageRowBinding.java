/*
 * Holds a ConstraintLayout root and one image view supplied by the caller; getRoot returns the
 * root as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView imageView;

    public ImageRowBinding(ConstraintLayout cl, AppCompatImageView iv) {
        this.root = cl;
        this.imageView = iv;
    }

    public View getRoot() {
        return this.root;
    }
}
