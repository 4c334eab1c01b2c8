/*
 * Holds just the ConstraintLayout root of a layout whose children need no references, and hands it
 * out as a View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding {
  @NonNull
  public final ConstraintLayout root;

  public RootOnlyBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public View getRoot() {
    return root;
  }
}
