package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.customviews.TopCropImageView;

/**
 * Holds a root, a button and two top-cropping image views, all fixed at construction.
 */
public final class CroppedImagesBinding {

    public final ConstraintLayout root;

    public final TopCropImageView imageView;

    public final AppCompatButton button;

    public final TopCropImageView secondImageView;

    /**
     * The two image views share a type, so passing them in swapped order still compiles.
     */
    public CroppedImagesBinding(ConstraintLayout root,
            TopCropImageView imageView,
            AppCompatButton button, TopCropImageView secondImageView) {
        this.root = root;
        this.imageView = imageView;
        this.button = button;
        this.secondImageView = secondImageView;
    }

    public View getRoot() {
        return root;
    }
}
