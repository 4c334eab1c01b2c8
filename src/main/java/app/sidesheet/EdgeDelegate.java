/*
 * Supplies edge-specific positions and tests for a SideSheetBehavior. Edge 0 has its own formulas,
 * and every other edge value shares the default branch. Results come from the behavior's fields k,
 * l, m, n and o plus the view or layout passed in. getExpandedOffset relies on getHiddenOffset for
 * nonzero edges, and DragCallback calls these methods through the behavior's a_3 field.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import sheet.EdgeDelegateBase;

public final class EdgeDelegate extends EdgeDelegateBase
{
    public final int edge;
    public final SideSheetBehavior<? extends View> behavior;

    public EdgeDelegate(final SideSheetBehavior<? extends View> behavior, final int edge) {
        super();
        this.edge = edge;
        this.behavior = behavior;
    }

    /**
     * Example: on edge 0, a right of 300 with o 20 gives 320; on other edges the view's left minus
     * o is returned.
     */
    @Override
    public final int getChildOffset(final View view) {
        int n = 0;
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        switch (this.edge) {
            case 0: {
                n = view.getRight() + behavior.o;
                break;
            }
            default: {
                n = view.getLeft() - behavior.o;
                break;
            }
        }
        return n;
    }

    @Override
    public final int getParentEdge(final CoordinatorLayout coordinatorLayout) {
        int n = 0;
        switch (this.edge) {
            case 0: {
                n = coordinatorLayout.getLeft();
                break;
            }
            default: {
                n = coordinatorLayout.getRight();
                break;
            }
        }
        return n;
    }

    /**
     * Returns 1 for edge 0 and 0, not -1, for any other edge.
     */
    @Override
    public final int getDirectionSign() {
        boolean b = false;
        switch (this.edge) {
            default: {
                b = false;
                break;
            }
            case 0: {
                b = true;
                break;
            }
        }
        return b ? 1 : 0;
    }

    /**
     * True for n > 0 on edge 0 and for n < 0 on other edges; n of zero is false on both.
     */
    @Override
    public final boolean isFlingDirection(final float n) {
        boolean b = false;
        switch (this.edge) {
            default: {
                if (n < 0.0f) {
                    b = true;
                    break;
                }
                b = false;
                break;
            }
            case 0: {
                if (n > 0.0f) {
                    b = true;
                    break;
                }
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * The midpoint uses integer division. On a nonzero edge, hidden 1080 and expanded 760 give
     * 920, so a left of 921 is past it. On edge 0, expanded 20 and hidden -320 give 170, compared
     * against the view's right.
     */
    @Override
    public final boolean isPastHalfwayThreshold(final View view) {
        boolean b = false;
        switch (this.edge) {
            default: {
                b = (view.getLeft() > (this.getHiddenOffset() + this.getExpandedOffset()) / 2);
                break;
            }
            case 0: {
                b = (view.getRight() < (this.getExpandedOffset() - this.getHiddenOffset()) / 2);
                break;
            }
        }
        return b;
    }

    /**
     * Both branches apply the same test: n must exceed n2 in size and exceed 500 in size. For
     * example, 600 against 100 passes, while 600 against 700 fails.
     */
    @Override
    public final boolean isFastHorizontalFling(final float n, final float n2) {
        int n3 = 0;
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        boolean b = false;
        switch (this.edge) {
            default: {
                n3 = 0;
                if (Math.abs(n) > Math.abs(n2)) {
                    n3 = 1;
                }
                b = false;
                if (n3 != 0) {
                    final float abs = Math.abs(n);
                    behavior.getClass();
                    b = (abs > 500.0f);
                    break;
                }
                break;
            }
            case 0: {
                n3 = 0;
                if (Math.abs(n) > Math.abs(n2)) {
                    n3 = 1;
                }
                b = false;
                if (n3 != 0) {
                    final float abs2 = Math.abs(n);
                    behavior.getClass();
                    b = (abs2 > 500.0f);
                    break;
                }
                break;
            }
        }
        return b;
    }

    /**
     * Projects the view's edge by n times behavior.k and is true when the result lies more than
     * 0.5 from zero; on edge 0, a left of 0 with n 0 gives false.
     */
    @Override
    public final boolean isReleasedPastThreshold(final View view, final float n) {
        boolean b = false;
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        switch (this.edge) {
            default: {
                b = (Math.abs(n * behavior.k + view.getRight()) > 0.5f);
                break;
            }
            case 0: {
                b = (Math.abs(view.getLeft() + n * behavior.k) > 0.5f);
                break;
            }
        }
        return b;
    }

    /**
     * Reads leftMargin for edge 0 and rightMargin otherwise, the same margin that DragCallback
     * writes for that edge.
     */
    @Override
    public final int getMarginForEdge(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        int leftMargin = 0;
        switch (this.edge) {
            case 0: {
                leftMargin = marginLayoutParams.leftMargin;
                break;
            }
            default: {
                leftMargin = marginLayoutParams.rightMargin;
                break;
            }
        }
        return leftMargin;
    }

    /**
     * Gives 0 at the hidden offset and 1 at the expanded offset. For example, hidden 1080,
     * expanded 760 and n 920 give 160/320 = 0.5. Equal offsets divide by zero in float, giving NaN
     * or infinity instead of an exception.
     */
    @Override
    public final float getHideFraction(final int n) {
        switch (this.edge) {
            default: {
                final float hidden = this.getHiddenOffset();
                return (hidden - n) / (hidden - this.getExpandedOffset());
            }
            case 0: {
                final float hidden = this.getHiddenOffset();
                return (n - hidden) / (this.getExpandedOffset() - hidden);
            }
        }
    }

    /**
     * Math.max keeps it at zero or above. For nonzero edges it is m - l - o, for example 1080 -
     * 300 - 20 = 760; for edge 0 it is n + o.
     */
    @Override
    public final int getExpandedOffset() {
        final int edge = this.edge;
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        switch (edge) {
            default: {
                return Math.max(0, this.getHiddenOffset() - behavior.l - behavior.o);
            }
            case 0: {
                return Math.max(0, behavior.n + behavior.o);
            }
        }
    }

    /**
     * Edge 0 gives -l - o, for example -320 for l 300 and o 20.
     */
    @Override
    public final int getHiddenOffset() {
        int n = 0;
        final int edge = this.edge;
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        switch (edge) {
            default: {
                n = behavior.m;
                break;
            }
            case 0: {
                n = -behavior.l - behavior.o;
                break;
            }
        }
        return n;
    }
}
