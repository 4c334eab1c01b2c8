/*
 * Holds a primary and a secondary button with their ConstraintLayout root, all found beforehand by
 * the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoButtonBinding {
  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final AppCompatButton buttonSecondary;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two buttons share a type, so a swapped call compiles but reverses their roles.
   */
  public TwoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonPrimary, @NonNull AppCompatButton buttonSecondary) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
