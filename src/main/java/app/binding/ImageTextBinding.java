/*
 * Inflates or binds a layout with one image view, id image, under a ConstraintLayout root. inflate
 * delegates to bind, which finds the image and stores it beside the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

public final class ImageTextBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout rootView;

  public ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true the root is
        // added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_messages_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views of R.layout.fragment_messages_photo_view. */
    public static ImageTextBinding bind(View root) {
        AppCompatImageView v0 = required(root, R.id.image);
        return new ImageTextBinding((ConstraintLayout) root, v0);
    }
}
