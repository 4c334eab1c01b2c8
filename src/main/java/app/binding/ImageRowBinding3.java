/*
 * Pairs a ConstraintLayout root with one AppCompatImageView, both stored unchanged, and getRoot
 * returns the root as a plain View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageRowBinding3 {

    public final ConstraintLayout root;

    public final AppCompatImageView imageView;

    public ImageRowBinding3(ConstraintLayout root, AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    public View getRoot() {
        return root;
    }
}
