/*
 * Holds two buttons and an image under a RelativeLayout root, all passed in already found by the
 * caller.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

public final class RelativeButtonsBinding {
  @NonNull
  public final AppCompatButton buttonPrimary;

  @NonNull
  public final AppCompatButton buttonSecondary;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * The two buttons share a type, so passing them in the wrong order compiles but swaps primary
   * and secondary.
   */
  public RelativeButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonPrimary, @NonNull AppCompatButton buttonSecondary,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.image = image;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
