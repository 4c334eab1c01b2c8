/*
 * Binds an already inflated layout that contains one button, id button, under a ConstraintLayout
 * root; bind finds the button and wraps it with the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import static app.binding.RequiredView.required;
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

    /** Looks up the views of R.layout.fragment_create_profile_mandatory. */
    public static SingleButtonBinding2 bind(View root) {
        AppCompatButton v0 = required(root, R.id.button);
        // The caller supplies an inflated view whose root must be a ConstraintLayout; otherwise
        // this cast throws a ClassCastException.
        return new SingleButtonBinding2((ConstraintLayout) root, v0);
    }
}
