/*
 * Holds one text view and the ConstraintLayout root that contains it, both given by the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextOnlyBinding {
  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ConstraintLayout rootView;

  public TextOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
