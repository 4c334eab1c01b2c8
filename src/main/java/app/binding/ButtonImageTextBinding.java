/*
 * Inflates or binds a layout that holds a button, an image and a text under a ConstraintLayout
 * root. inflate creates the view tree and hands it to bind, which looks up the three child views
 * by id and packs them with the root into one holder of final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

public final class ButtonImageTextBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ConstraintLayout rootView;

  public ButtonImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

    public static ButtonImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and the view
        // is attached by hand below. If attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.fragment_create_profile_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views of R.layout.fragment_create_profile_start. */
    public static ButtonImageTextBinding bind(View root) {
        AppCompatButton v0 = required(root, R.id.create_profile_button);
        AppCompatImageView v1 = required(root, R.id.create_profile_image);
        AppCompatTextView v2 = required(root, R.id.create_profile_text);
        // The cast requires the layout's root to be a ConstraintLayout; otherwise a
        // ClassCastException is thrown.
        return new ButtonImageTextBinding((ConstraintLayout) root, v0, v1, v2);
    }
}
