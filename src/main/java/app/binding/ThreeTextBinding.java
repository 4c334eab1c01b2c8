package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeTextBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The three text views share a type, so passing them out of order still compiles and swaps which
   * view each field names.
   */
  public ThreeTextBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public View getRoot() {
    return root;
  }
}
