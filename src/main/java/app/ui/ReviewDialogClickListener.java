/*
 * Handles an AskReviewDialog's buttons by action code. Action 0 starts the Play in-app review flow
 * from the ChatFragment that the hosting MainActivity shows, when that fragment already holds a
 * ReviewManager, an activity and a ReviewInfo; any other code only closes the dialog. Both paths
 * dismiss.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.callbacks.CompletionListener;
import app.ui2.ChatFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.activities.MainActivity;

public final class ReviewDialogClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final AskReviewDialog owner;

    public ReviewDialogClickListener(AskReviewDialog askReviewDialog, int i)
  {
        this.action = i;
        this.owner = askReviewDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AskReviewDialog askReviewDialog = this.owner;
        int i2 = AskReviewDialog.NO_RESULT;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(askReviewDialog, "this$0");
                AskReviewListener askReviewListener = askReviewDialog.listener;
                if (askReviewListener != null) {
                    // A listener that is not a MainActivity throws ClassCastException here, before
                    // the try block.
                    Fragment fragment = ((MainActivity) askReviewListener).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null && (fragment instanceof ChatFragment)) {
                        ChatFragment chatFragment = (ChatFragment) fragment;
                        try {
                            // All three must be non-null; if any is missing, the review flow is
                            // skipped without notice.
                            if (chatFragment.reviewManager != null && chatFragment.getActivity() != null && chatFragment.reviewInfo != null) {
                                com.google.android.play.core.review.ReviewManager manager = chatFragment.reviewManager;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(manager);
                                androidx.fragment.app.FragmentActivity requireActivity = chatFragment.requireActivity();
                                ReviewInfo reviewInfo = chatFragment.reviewInfo;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(reviewInfo);
                                Task task = manager.launchReviewFlow(requireActivity, reviewInfo);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task, "launchReviewFlow(...)");
                                // CompletionListener(1) receives the review task's completion; the
                                // dialog is dismissed below without waiting for it.
                                task.addOnCompleteListener(new CompletionListener(1));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Runs after both a launched and a skipped or failed review, because exceptions
                // inside the try are caught above.
                askReviewDialog.dismiss();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(askReviewDialog, "this$0");
                askReviewDialog.dismiss();
                return;
        }
    }
}
