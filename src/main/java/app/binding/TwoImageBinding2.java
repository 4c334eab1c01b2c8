package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a layout's root and two image views. Both images share a type, so constructor arguments
 * must keep the left-then-right order.
 */
public final class TwoImageBinding2 {
  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final ConstraintLayout rootView;

  public TwoImageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
