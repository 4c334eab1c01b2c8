package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.b_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import util.ListenerUtil;

public final class DragCallback extends b_2
{
    public final SideSheetBehavior<? extends View> behavior;

    public DragCallback(final SideSheetBehavior<? extends View> behavior) {
        super();
        this.behavior = behavior;
    }

    /**
     * Acts only when n is 1 and the behavior's g flag is set, in which case it passes 1 to the
     * behavior's g method.
     */
    @Override
    public final void G(final int n) {
        if (n == 1) {
            final SideSheetBehavior<? extends View> behavior = this.behavior;
            if (behavior.g) {
                behavior.g(1);
            }
        }
    }

    /**
     * The margin step is skipped when behavior.q is null, its reference is cleared, or the view
     * has no MarginLayoutParams.
     */
    @Override
    public final void H(final View view, final int n, final int n2) {
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        final Reference q = behavior.q;
        View view2 = null;
        if (q != null) {
            view2 = (View)behavior.q.get();
        }
        if (view2 != null) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view2.getLayoutParams();
            if (marginLayoutParams != null) {
                final EdgeDelegate delegate = behavior.a_3;
                final int left = view.getLeft();
                final int right = view.getRight();
                switch (delegate.edge) {
                    case 0: {
                        // Edge 0: while the sheet's left is at most behavior.m, leftMargin becomes
                        // the sheet's right; past m the margin keeps its old value.
                        if (left <= delegate.behavior.m) {
                            marginLayoutParams.leftMargin = right;
                            break;
                        }
                        break;
                    }
                    default: {
                        // Other edges: rightMargin is m minus the sheet's left; for example, m
                        // 1080 and left 800 give 280.
                        final int m = delegate.behavior.m;
                        if (left <= m) {
                            marginLayoutParams.rightMargin = m - left;
                            break;
                        }
                        break;
                    }
                }
                // Setting the params back makes the view request a layout with the changed margin.
                view2.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
            }
        }
        final Set u = behavior.u;
        if (!u.isEmpty()) {
            behavior.a_3.getHideFraction(n);
            final Iterator iterator = u.iterator();
            if (iterator.hasNext()) {
                ListenerUtil.requireListener(iterator.next());
                throw null;
            }
        }
    }

    /**
     * Checks run in order. A value n that isFlingDirection accepts gives 3. Past the release
     * threshold, a fast horizontal fling or a position past halfway gives 5, and anything else
     * there gives 3. Otherwise a nonzero n larger in size than n2 gives 5, and failing all of
     * these the nearer of the expanded and hidden offsets decides.
     */
    @Override
    public final void I(final View view, final float n, final float n2) {
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        int n3;
        if (!behavior.a_3.isFlingDirection(n)) {
            if (behavior.a_3.isReleasedPastThreshold(view, n)) {
                if (!behavior.a_3.isFastHorizontalFling(n, n2) && !behavior.a_3.isPastHalfwayThreshold(view)) {
                    n3 = 3;
                }
                else {
                    n3 = 5;
                }
            }
            else if (n != 0.0f && Math.abs(n) > Math.abs(n2)) {
                n3 = 5;
            }
            else {
                final int left = view.getLeft();
                // Example: expanded 760, hidden 1080 and left 900 give distances 140 and 180, so
                // the result is 3; a tie gives 5.
                if (Math.abs(left - behavior.a_3.getExpandedOffset()) < Math.abs(left - behavior.a_3.getHiddenOffset())) {
                    n3 = 3;
                }
                else {
                    n3 = 5;
                }
            }
        }
        else {
            n3 = 3;
        }
        behavior.h(view, n3, true);
    }

    /**
     * True only when behavior.h is not 1 and behavior.p currently holds this very view, compared
     * by identity.
     */
    @Override
    public final boolean W(final View referent, final int n) {
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        return behavior.h != 1 && behavior.p != null && behavior.p.get() == referent;
    }

    /**
     * The bounds are -l and o for edge 0, and the expanded offset and m otherwise. The result is
     * whatever the helper returns for the proposed value with those two bounds.
     */
    @Override
    public final int e(View view, int max) {
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        int n = 0;
        switch (behavior.a_3.edge) {
            default: {
                n = behavior.a_3.getExpandedOffset();
                break;
            }
            case 0: {
                n = -behavior.a_3.behavior.l;
                break;
            }
        }
        int n2 = 0;
        switch (behavior.a_3.edge) {
            default: {
                n2 = behavior.a_3.behavior.m;
                break;
            }
            case 0: {
                n2 = behavior.a_3.behavior.o;
                break;
            }
        }
        max = com.facebook.imagepipeline.nativecode.b_2.h(max, n, n2);
        return max;
    }

    /**
     * Returns the current top whatever n is.
     */
    @Override
    public final int f(final View view, final int n) {
        return view.getTop();
    }

    /**
     * Depends only on the behavior's l and o, not on the view.
     */
    @Override
    public final int r(final View view) {
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        return behavior.l + behavior.o;
    }
}
