/*
 * Holds a button, an image, a text view and the ConstraintLayout root that contains them, all
 * supplied by the caller; nothing is looked up here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonImageTextSecondBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root is the last argument, so the order is button, image, text, root, unlike bindings that
   * take the root first.
   */
  public ButtonImageTextSecondBinding(@NonNull AppCompatButton button,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
