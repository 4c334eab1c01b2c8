/*
 * Wraps a RelativeLayout root with no child views and exposes it through getRoot as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RelativeRootBinding {
  @NonNull
  public final RelativeLayout root;

  public RelativeRootBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @NonNull
  public View getRoot() {
    return root;
  }
}
