/*
 * During an IME insets animation, translates the view vertically between offsetBottom and zero
 * according to the animation's fraction. Only the first running animation whose mask includes the
 * IME bit is used.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

import java.util.List;

import app.math.Interpolation;
import app.view.InsetsAnimation;
import app.view.InsetsSnapshot;

/**
 * Moves a view along while an IME insets animation runs.
 */
public final class SheetInsetsHolder {
  public WindowInsets insets;
  public final View view;
  public final int[] location = new int[2];
  public int offsetBottom;
  public int offsetTop;

  public SheetInsetsHolder(View view) {
    this.view = view;
  }

  public final void applyProgress(InsetsSnapshot insetsCompat, List runningAnimations) {

    for (InsetsAnimation animation : (List<InsetsAnimation>) runningAnimations) {
      // 8 is the IME insets type mask.
      if ((animation.impl.typeMask() & 8) != 0) {
        float translateY = Interpolation.interpolate(animation.impl.fraction(), offsetBottom, 0);
        view.setTranslationY(translateY);
        // Stopping at the first match keeps any later IME animation in the list from overriding
        // the translation.
        break;
      }
    }
  }
}
