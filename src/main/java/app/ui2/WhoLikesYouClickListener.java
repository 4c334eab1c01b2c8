/*
 * Handles clicks on the likes screen. Mode 0 sets the shared current tab to 1, and 1 resets the
 * likes and then refreshes the view state. Any other mode opens PremiumActivity tagged as opened
 * from who_likes_you.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylalor.social.app.valrolix.activities.PremiumActivity;
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class WhoLikesYouClickListener implements View.OnClickListener {
    public final int mode;
    public final LikesFragment owner;

    public WhoLikesYouClickListener(LikesFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                LikesFragment likesFragment = owner;
                int i = LikesFragment.ZERO;
                Intrinsics.checkNotNullParameter(likesFragment, "this$0");
                // setValue runs on the main thread, as click callbacks do, which LiveData
                // requires.
                likesFragment.getViewModel().getCurrentTab().setValue(1);
                return;
            }
            case 1: {
                LikesFragment likesFragment2 = owner;
                int i2 = LikesFragment.ZERO;
                Intrinsics.checkNotNullParameter(likesFragment2, "this$0");
                // The reset runs before the refresh, so updateViewState works from the reset likes
                // rather than the old ones.
                likesFragment2.resetLikes();
                likesFragment2.updateViewState();
                return;
            }
            default: {
                LikesFragment likesFragment3 = owner;
                int i3 = LikesFragment.ZERO;
                Intrinsics.checkNotNullParameter(likesFragment3, "this$0");
                Context context = likesFragment3.getContext();
                // With no context the fragment is detached, and the premium screen is not
                // launched.
                if (context != null) {
                    Intent intent = new Intent(context, PremiumActivity.class);
                    intent.putExtra("REQUEST_CODE_OPENED_FROM", "who_likes_you");
                    // The activity is started through the fragment's activity launcher rather than
                    // startActivity, so the callback registered with that launcher receives the
                    // result.
                    likesFragment3.getActivityLauncher().launch(intent);
                    return;
                }
                return;
            }
        }
    }
}
