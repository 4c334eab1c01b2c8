/*
 * Holds the ConstraintLayout root and eight child views of a message row, all handed in by the
 * caller with no lookup of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PhotoItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView messageCircle;

  @NonNull
  public final ConstraintLayout buttonView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final AppCompatTextView nameAdminView;

  @NonNull
  public final AppCompatTextView nameTextView;

  /**
   * Parameter names differ from the fields: divider goes to bottomLine, container to buttonView,
   * detailText to dateTextView, actionImage to messageCircle, footerText to messageTextView,
   * subtitleText to nameAdminView, titleText to nameTextView and iconImage to profileImage.
   */
  public PhotoItemBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatImageView actionImage, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconImage) {
    this.root = root;
    this.messageCircle = actionImage;
    this.buttonView = container;
    this.dateTextView = detailText;
    this.bottomLine = divider;
    this.messageTextView = footerText;
    this.profileImage = iconImage;
    this.nameAdminView = subtitleText;
    this.nameTextView = titleText;
  }

  @NonNull
  public View getRoot() {
    return root;
  }
}
