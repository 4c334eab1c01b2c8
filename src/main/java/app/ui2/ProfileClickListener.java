/*
 * Serves six click actions of a ProfileFragment from one listener class, choosing the action by
 * the case number given at construction. Cases 0, 1 and 3 open the edit, settings and own-detail
 * screens through the host activity, case 2 logs an event and calls uploadInBackground, case 4
 * asks for the profile again and redraws, and any other value opens the premium screen. Most cases
 * skip the start when the host activity or context is missing.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sylalor.social.app.valrolix.activities.EditUserDetailActivity;
import com.sylalor.social.app.valrolix.activities.PremiumActivity;
import com.sylalor.social.app.valrolix.activities.SettingsActivity;
import com.sylalor.social.app.valrolix.activities.UserDetailActivity;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Chooses the action; any value other than 0 to 4, negative ones included, opens the premium
     * screen.
     */
    public final int caseId;
    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment profileFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int caseId = this.caseId;
        ProfileFragment profileFragment = this.fragment;
        switch (caseId) {
            case 0:
                int editDefault = ProfileFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // The intent is started through the host activity, so when getActivity returns
                // null nothing is started.
                Intent editIntent = new Intent(profileFragment.getContext(), EditUserDetailActivity.class);
                Context editActivity = profileFragment.getActivity();
                if (editActivity != null) {
                    editActivity.startActivity(editIntent);
                }
                return;
            case 1:
                int settingsDefault = ProfileFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                Intent settingsIntent = new Intent(profileFragment.getContext(), SettingsActivity.class);
                Context settingsActivity = profileFragment.getActivity();
                if (settingsActivity != null) {
                    settingsActivity.startActivity(settingsIntent);
                }
                return;
            case 2:
                int addPhotoDefault = ProfileFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                profileFragment.logEventWithUserInfo("profile_add_photo_clicked");
                profileFragment.uploadInBackground();
                return;
            case 3:
                int ownProfileDefault = ProfileFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                profileFragment.logEventWithUserInfo("profile_own_profile_clicked");
                // requireContext throws IllegalStateException on a detached fragment, whereas the
                // other cases use getContext.
                Intent detailIntent = new Intent(profileFragment.requireContext(), UserDetailActivity.class);
                // The extras pass the current profile, open tab 0, hide the bottom panel and mark
                // the profile as the user's own.
                detailIntent.putExtra("TAG_USER_", profileFragment.getProfileManager().profile);
                detailIntent.putExtra("TAG_SELECTED_TAB_POSITION", 0);
                detailIntent.putExtra("TAG_SHOW_BOTTOM_PANEL", false);
                detailIntent.putExtra("TAG_IS_OWN_PROFILE", true);
                Context detailActivity = profileFragment.getActivity();
                if (detailActivity != null) {
                    detailActivity.startActivity(detailIntent);
                }
                return;
            case 4:
                int refreshDefault = ProfileFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // The profile is fetched again, and the screen redraws showing the fetch.
                profileFragment.getProfileManager().fetchProfile(profileFragment.getAppPreferences().getUserProfileCredential());
                profileFragment.updateProfileView();
                return;
            default:
                int premiumDefault = ProfileFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Only this case checks the context before building the intent, and it starts the
                // screen through the fragment instead of the activity.
                Context context = profileFragment.getContext();
                if (context != null) {
                    Intent premiumIntent = new Intent(context, PremiumActivity.class);
                    premiumIntent.putExtra("REQUEST_CODE_OPENED_FROM", "profile");
                    profileFragment.startActivity(premiumIntent);
                }
                return;
        }
    }
}
