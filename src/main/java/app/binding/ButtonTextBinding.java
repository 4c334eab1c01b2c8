/*
 * Pairs a button and a text view with their ConstraintLayout root, as references given by the
 * caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonTextBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root comes last here, unlike bindings in this package that take it first.
   */
  public ButtonTextBinding(@NonNull AppCompatButton button, @NonNull AppCompatTextView text,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
