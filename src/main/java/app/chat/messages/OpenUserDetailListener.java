/*
 * Opens the detail screen for a profile card. It hands over the user, the currently selected tab,
 * a visible bottom panel flag and a flag marking the profile as not the viewer's own.
 */
package app.chat.messages;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.country.BaseUser;
import app.ui2.SwipeFragment;
import com.sylalor.social.app.valrolix.activities.MainActivity;
import com.sylalor.social.app.valrolix.activities.UserDetailActivity;

public final class OpenUserDetailListener implements View.OnClickListener {
    public final SwipeFragment fragment;
    public final BaseUser user;
    public final ProfileViewHolder owner;
    
    public OpenUserDetailListener(SwipeFragment fragment, BaseUser user, ProfileViewHolder owner) {
        this.fragment = fragment;
        this.user = user;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        // The tab is read at click time, so the detail screen opens on the tab shown now rather
        // than the one selected when the listener was created.
        int selectedTabPosition = owner.binding.tabLayout.getSelectedTabPosition();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, UserDetailActivity.class);
            intent.putExtra("TAG_USER_", user);
            intent.putExtra("TAG_SELECTED_TAB_POSITION", selectedTabPosition);
            intent.putExtra("TAG_SHOW_BOTTOM_PANEL", true);
            intent.putExtra("TAG_IS_OWN_PROFILE", false);
            // The launch runs only through MainActivity's result launcher. From any other
            // activity, or when the fragment has no activity, the click does nothing.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).getUserDetailLauncher().launch(intent);
            }
        }
    }
}
