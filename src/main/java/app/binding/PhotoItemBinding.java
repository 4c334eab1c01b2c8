package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the nine views of a photo item. The divider is typed as a plain View, so any view class
 * can be passed for it.
 */
public final class PhotoItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field order. Several arguments share a type, so callers must
   * follow this list by position. Swapping subtitleText and titleText compiles but binds each to
   * the other's view.
   */
  public PhotoItemBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatImageView actionImage, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconImage) {
    this.root = root;
    this.actionImage = actionImage;
    this.container = container;
    this.detailText = detailText;
    this.divider = divider;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public View getRoot() {
    return root;
  }
}
