/*
 * Holds the views of a layout whose ConstraintLayout root contains one circular avatar image; the
 * caller finds both views and passes them in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.customviews.MessagesCircleImageView;

public final class AvatarBinding {
  @NonNull
  public final MessagesCircleImageView avatar;

  @NonNull
  public final ConstraintLayout rootView;

  public AvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessagesCircleImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  /**
   * Returns the ConstraintLayout root, typed as a plain View for callers.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
