/*
 * Holds a root ConstraintLayout and two image views. bind finds first_image and second_image under
 * the given root through required and wraps them together with the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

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

    /** Looks up the views of R.layout.fragment_messages_giphy. */
    public static TwoImageBinding bind(View root) {
        AppCompatImageView v0 = required(root, R.id.first_image);
        AppCompatImageView v1 = required(root, R.id.second_image);
        // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
        return new TwoImageBinding((ConstraintLayout) root, v0, v1);
    }
}
