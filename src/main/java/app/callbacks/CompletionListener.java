/*
 * Play services completion callback whose behavior is chosen by kind; both the kind 0 branch and
 * the default branch only check that the finished task is non-null and return, ignoring its
 * result.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.ChatFragment;

public final class CompletionListener implements OnCompleteListener {

    public final int kind;

    public CompletionListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "it");
                return;
            default:
                int i = ChatFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(task, "it");
                return;
        }
    }
}
