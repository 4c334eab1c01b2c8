package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageRowBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  public ImageRowBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon) {
    this.root = root;
    this.icon = icon;
  }

  @NonNull
  public View getRoot() {
    return root;
  }
}
