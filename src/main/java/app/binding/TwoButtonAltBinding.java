/*
 * Binds an inflated dialog layout holding a primary and a secondary button under a
 * ConstraintLayout root; bind finds both buttons by id and wraps them with the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

public final class TwoButtonAltBinding {
  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final AppCompatButton buttonSecondary;

  @NonNull
  public final ConstraintLayout rootView;

  public TwoButtonAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPrimary, @NonNull AppCompatButton buttonSecondary) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

    /** Looks up the views of R.layout.dialog_blur_photos. */
    public static TwoButtonAltBinding bind(View root) {
        AppCompatButton v0 = required(root, R.id.button_primary);
        AppCompatButton v1 = required(root, R.id.button_secondary);
        // The primary button goes first, matching the constructor. The root must be a
        // ConstraintLayout, or the cast throws a ClassCastException.
        return new TwoButtonAltBinding((ConstraintLayout) root, v0, v1);
    }
}
