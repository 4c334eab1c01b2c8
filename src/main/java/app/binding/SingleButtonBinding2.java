package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleButtonBinding2 {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout rootView;

  public SingleButtonBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
