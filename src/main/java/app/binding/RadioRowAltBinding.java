/*
 * Holds a radio button, an inner ConstraintLayout container and a text view, together with the
 * ConstraintLayout root, as references given by the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioRowAltBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatRadioButton radio;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The argument order is root, radio, container, text. The root and the container share a type,
   * so swapping them still compiles.
   */
  public RadioRowAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radio, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.radio = radio;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
