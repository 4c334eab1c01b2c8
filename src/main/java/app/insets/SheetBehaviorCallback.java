package app.insets;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

/**
 * Drag callback that settles a {@link BottomSheetBehavior} into one of its states.
 */
public final class SheetBehaviorCallback extends androidx.appcompat.app.b_2 {

  public final BottomSheetBehavior sheetBehavior;

  public SheetBehaviorCallback(BottomSheetBehavior sheetBehavior) {
    this.sheetBehavior = sheetBehavior;
  }

  @Override
  public final void G(int state) {
    // Acts only on state 1, STATE_DRAGGING, and only while K is set.
    if (state == 1 && sheetBehavior.K) {
      sheetBehavior.q(1);
    }
  }

  @Override
  public final void H(View view, int left, int top) {
    sheetBehavior.i(top);
  }

  /**
   * Called when the captured view is released; picks the state to settle into.
   *
   * @param view the captured view that was released.
   * @param xVelocity the X velocity of the pointer as it left the screen.
   * @param yVelocity the Y velocity of the pointer as it left the screen.
   */
  @Override
  public final void I(View view, float xVelocity, float yVelocity) {
    int targetState;
    int currentTop;
    // Checks run in order: an upward fling, then the hide test, then a downward vertical fling,
    // then position alone. States: 3 expanded, 4 collapsed, 5 hidden, 6 half expanded.
    if (yVelocity < 0.0f) {
      if (sheetBehavior.b) {
        targetState = 3;
      } else {
        int top = view.getTop();
        System.currentTimeMillis();
        if (top > sheetBehavior.E) {
          targetState = 6;
        } else {
          targetState = 3;
        }
      }
    } else if (sheetBehavior.I && sheetBehavior.r(view, yVelocity)) {
      // Hides on a mostly vertical fling faster than d, or when the top is past the midpoint of
      // l() and T. With l() 0 and T 1000, a top above 500 hides.
      if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > sheetBehavior.d) {
        targetState = 5;
      } else if (view.getTop() > (sheetBehavior.l() + sheetBehavior.T) / 2) {
        targetState = 5;
      } else if (sheetBehavior.b) {
        targetState = 3;
      } else {
        // Otherwise settles to whichever of l() and E is nearer.
        targetState = Math.abs(view.getTop() - sheetBehavior.l()) < Math.abs(view.getTop() - sheetBehavior.E) ? 3 : 6;
      }
    } else if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
      // A downward vertical fling goes to 6 only when b is unset and E is nearer than G; otherwise
      // it collapses.
      if (!sheetBehavior.b && Math.abs((currentTop = view.getTop()) - sheetBehavior.E) < Math.abs(currentTop - sheetBehavior.G)) {
        targetState = 6;
      } else {
        targetState = 4;
      }
    } else {
      currentTop = view.getTop();
      if (!sheetBehavior.b) {
        int expandedOffset = sheetBehavior.E;
        if (currentTop < expandedOffset) {
          // Above E, the top's distance from 0 is weighed against its distance to G.
          if (currentTop < Math.abs(currentTop - sheetBehavior.G)) {
            targetState = 3;
          } else {
            targetState = 6;
          }
        } else if (Math.abs(currentTop - expandedOffset) < Math.abs(currentTop - sheetBehavior.G)) {
          // Strict comparisons send a tie to 6 here and to 4 below.
          targetState = 6;
        } else {
          targetState = 4;
        }
      } else if (Math.abs(currentTop - sheetBehavior.D) < Math.abs(currentTop - sheetBehavior.G)) {
        targetState = 3;
      } else {
        targetState = 4;
      }
    }
    sheetBehavior.s(view, targetState, true);
  }

  @Override
  public final boolean W(View view, int pointerId) {
    int state = sheetBehavior.L;
    // No capture while dragging or while a0 is set.
    if (state == 1 || sheetBehavior.a0) {
      return false;
    }
    // When expanded, and the pointer matches Y, a child that can still scroll up keeps the
    // gesture.
    if (state == 3 && sheetBehavior.Y == pointerId) {
      Reference nestedScrollingChildRef = sheetBehavior.V;
      View nestedScrollingChild = nestedScrollingChildRef != null ? (View) nestedScrollingChildRef.get() : null;
      // If the child can still scroll up, veto us scrolling
      if (nestedScrollingChild != null && nestedScrollingChild.canScrollVertically(-1)) {
        return false;
      }
    }
    System.currentTimeMillis();
    // Only the view held by U can be captured; a cleared reference refuses.
    Reference viewRef = sheetBehavior.U;
    return viewRef != null && viewRef.get() == view;
  }
  
  /**
   * Called when a touch event results in a horizontal drag.
   *
   * @return Should always return the original left position of the view.
   */
  @Override
  public final int e(View view, int position) {
    // Keeps the view at its current left, so no horizontal movement happens.
    return view.getLeft();
  }
  
  /**
   * Called when a touch event results in a vertical drag.
   *
   * @return Calculated position of the view, constrained between the top offset and {@link #s()}.
   */
  @Override
  public final int f(View view, int position) {
    return com.facebook.imagepipeline.nativecode.b_2.h(position, sheetBehavior.l(), s());
  }
  
  /**
   * @return the hidden offset when the sheet is hideable, else the collapsed offset.
   */
  @Override
  public final int s() {
    int behaviorConstant = BottomSheetBehavior.e0;
    if (sheetBehavior.I) {
      return sheetBehavior.T;
    }
    return sheetBehavior.G;
  }

}
