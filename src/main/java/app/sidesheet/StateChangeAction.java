/*
 * Moves a SideSheetBehavior to a fixed target state when performed on a view. States 1 and 2 are
 * refused. Any other state is applied by a BehaviorTask that is posted or run at once, or through
 * the behavior's g method when no view is held.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import text.StringDecoder;

import tasks.BehaviorTask;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import compat.ViewAttachCompat;
import compat.ViewCompatRegistry;

import accessibility.ViewCommand;

public final class StateChangeAction implements ViewCommand
{
    public final SideSheetBehavior<? extends View> behavior;
    public final int targetState;

    public StateChangeAction(final SideSheetBehavior<? extends View> behavior, final int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(final View view) {
        final SideSheetBehavior<? extends View> behavior = this.behavior;
        final int ignored = SideSheetBehavior.w;
        behavior.getClass();
        int targetState = this.targetState;
        // States 1 and 2 throw IllegalArgumentException, with a message built from "STATE_" and
        // DRAGGING or SETTLING.
        if (targetState == 1 || targetState == 2) {
            String s = "SETTLING";
            if (targetState == 1) {
                s = "DRAGGING";
            }
            throw new IllegalArgumentException(StringDecoder.concat(new StringBuilder("STATE_"), s, " should not be set externally."));
        }
        final Reference p2 = behavior.p;
        if (p2 != null && p2.get() != null) {
            final View view2 = (View) behavior.p.get();
            final BehaviorTask task = new BehaviorTask(targetState, 1, behavior);
            final ViewParent parent = view2.getParent();
            int n;
            // The task is posted to the view's queue only while the parent has a pending layout
            // request and the view is attached; otherwise it runs during this call.
            if (parent != null && parent.isLayoutRequested()) {
                final WeakHashMap viewMap = ViewCompatRegistry.viewMap;
                if (ViewAttachCompat.isAttached(view2)) {
                    n = 1;
                }
                else {
                    n = 0;
                }
            }
            else {
                n = 0;
            }
            if (n != 0) {
                view2.post((Runnable)task);
            }
            else {
                ((Runnable)task).run();
            }
        }
        else {
            // With no view held in behavior.p, the state goes straight to the behavior's g method.
            behavior.g(targetState);
        }
        // Reports true on every path that gets past the rejection check.
        return true;
    }
}
