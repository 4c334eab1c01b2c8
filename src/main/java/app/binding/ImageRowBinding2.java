/*
 * Inflates or binds a layout whose ConstraintLayout root holds one image view with the id icon.
 * inflate builds the tree and delegates to bind, which finds the icon and wraps it with the root.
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

public final class ImageRowBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  public ImageRowBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon) {
    this.root = root;
    this.icon = icon;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

    public static ImageRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout root rather than
        // the parent, which bind needs for its cast; attaching is then done by hand.
        View root = inflater.inflate(R.layout.fragment_messages_giphy_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views of R.layout.fragment_messages_giphy_view. */
    public static ImageRowBinding2 bind(View root) {
        AppCompatImageView v0 = required(root, R.id.icon);
        return new ImageRowBinding2((ConstraintLayout) root, v0);
    }
}
