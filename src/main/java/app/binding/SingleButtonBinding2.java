package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.sylalor.social.app.valrolix.R;

public final class SingleButtonBinding2 {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout rootView;

  public SingleButtonBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

    /** Looks up the views of R.layout.fragment_create_profile_mandatory; a missing one throws NullPointerException naming it. */
    public static SingleButtonBinding2 bind(View root) {
        AppCompatButton v0 = required(root, R.id.button);
        return new SingleButtonBinding2((ConstraintLayout) root, v0);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (V) view;
    }
}
