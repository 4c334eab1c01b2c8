/*
 * Inflates or binds a layout with a left and a right image under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which finds both images by id.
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

public final class TwoImageBinding2 {
  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final ConstraintLayout rootView;

  public TwoImageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

    public static TwoImageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root itself. When attachToParent
        // is true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_messages_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views of R.layout.fragment_messages_photo. */
    public static TwoImageBinding2 bind(View root) {
        AppCompatImageView v0 = required(root, R.id.left_image);
        AppCompatImageView v1 = required(root, R.id.right_image);
        // Left is found and passed before right, matching the constructor's order.
        return new TwoImageBinding2((ConstraintLayout) root, v0, v1);
    }
}
