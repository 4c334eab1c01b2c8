/*
 * Inflates or wraps the fragment_swipe_no_photo layout and keeps its root with two
 * TopCropImageViews and a button. inflate always inflates detached and, when asked, adds the root
 * to parent itself. Both paths end in bind, which looks up each view by id and builds the holder.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.customviews.TopCropImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

public final class CroppedImagesBinding {

    public final ConstraintLayout root;

    public final TopCropImageView imageView;

    public final AppCompatButton button;

    public final TopCropImageView secondImageView;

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

    public static CroppedImagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and addView follows, so bind runs after attaching when
        // attachToParent is true. With attachToParent true, a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_swipe_no_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views of R.layout.fragment_swipe_no_photo. */
    public static CroppedImagesBinding bind(View root) {
        TopCropImageView v0 = required(root, R.id.image_view);
        AppCompatButton v1 = required(root, R.id.button);
        TopCropImageView v2 = required(root, R.id.second_image_view);
        // The root is cast rather than looked up, so a top view that is not a ConstraintLayout
        // throws ClassCastException here.
        return new CroppedImagesBinding((ConstraintLayout) root, v0, v1, v2);
    }
}
