/*
 * Holds three image views and their ConstraintLayout root, passed in already found; no lookup or
 * inflation happens here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeImageBinding2 {
  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * All three images share a type, so callers must keep the order one, two, three; the compiler
   * will not catch a swap.
   */
  public ThreeImageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
