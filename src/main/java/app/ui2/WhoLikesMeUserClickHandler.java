/*
 * Decides where a tapped WhoLikesMeUser leads by checking ProfileManager.isVerified, and builds
 * each intent against the host activity. The method does nothing while the fragment has no
 * activity.
 */
package app.ui2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.country.WhoLikesMeUser;
import kotlin.jvm.internal.Intrinsics;
import com.sylalor.social.app.valrolix.activities.MainActivity;
import com.sylalor.social.app.valrolix.activities.PremiumActivity;
import com.sylalor.social.app.valrolix.activities.UserDetailActivity;

/**
 * Opens the clicked user's profile for premium users and the premium screen for everyone else.
 */
public final class WhoLikesMeUserClickHandler {
    public final LikesFragment fragment;

    public WhoLikesMeUserClickHandler(LikesFragment likesFragment) {
        this.fragment = likesFragment;
    }

    public final void onUserClicked(WhoLikesMeUser whoLikesMeUser) {
        Intent intent;
        // A null user makes checkNotNullParameter throw before anything else runs.
        Intrinsics.checkNotNullParameter(whoLikesMeUser, "user");
        LikesFragment likesFragment = this.fragment;
        FragmentActivity activity = likesFragment.getActivity();
        if (activity != null) {
            // Only a verified profile reaches the liker's details, and the analytics event is
            // logged only on this branch.
            if (likesFragment.getProfileManager().isVerified()) {
                likesFragment.logEventWithUserInfo("who_likes_me_user_clicked");
                intent = new Intent(activity, UserDetailActivity.class);
                intent.putExtra("TAG_USER_", whoLikesMeUser);
                intent.putExtra("TAG_SELECTED_TAB_POSITION", 0);
                intent.putExtra("TAG_SHOW_BOTTOM_PANEL", true);
                intent.putExtra("TAG_IS_OWN_PROFILE", false);
                // The detail screen opens on tab 0 with the bottom panel and direct messaging
                // shown, and not as the user's own profile.
                intent.putExtra("TAG_SHOW_DIRECT_MESSAGE", true);
                // Only a MainActivity host launches the detail screen; under any other activity
                // the intent is built but never started.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).getUserDetailLauncher().launch(intent);
                }
            } else {
                intent = new Intent(activity, PremiumActivity.class);
                intent.putExtra("REQUEST_CODE_OPENED_FROM", "who_likes_you");
                // Other users go to the premium screen through the fragment's own launcher, with
                // who_likes_you recorded as the source.
                likesFragment.getActivityLauncher().launch(intent);
            }
        }
    }
}
