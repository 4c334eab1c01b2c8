/*
 * Binds a yes/no dialog's three text views under a ConstraintLayout root. bind finds the message,
 * no and yes views by id, and the three getters hand them back by role.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import static app.binding.RequiredView.required;
import com.sylalor.social.app.valrolix.R;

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
   * The positional order is message, no, yes, matching the detail, subtitle and title parameters.
   * Arguments of the same type swapped by mistake still compile.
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

    /**
     * Each getter returns the field that bind filled from the matching id, here msg_text_view.
     */
    public AppCompatTextView getMsgTextView() {
        return detailText;
    }

    public AppCompatTextView getNoTextView() {
        return subtitleText;
    }

    public AppCompatTextView getYesTextView() {
        return titleText;
    }

    /** Looks up the views of R.layout.dialog_yes_no. */
    public static ThreeTextBinding bind(View root) {
        AppCompatTextView v0 = required(root, R.id.msg_text_view);
        AppCompatTextView v1 = required(root, R.id.no_text_view);
        AppCompatTextView v2 = required(root, R.id.yes_text_view);
        return new ThreeTextBinding((ConstraintLayout) root, v0, v1, v2);
    }
}
