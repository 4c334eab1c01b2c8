/*
 * Handles clicks on a CreateProfileDialog, choosing what happens by the action code given at
 * construction. Action 0 asks the hosting MainActivity for the fragment in fragment_container and
 * leads the user to profile completion; any other code only closes the dialog. Both paths end by
 * dismissing the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui2.ChatFragment;
import app.ui2.SwipeFragment;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity;
import com.sylalor.social.app.valrolix.activities.MainActivity;
import com.sylalor.social.app.valrolix.activities.ProfilePhotoActivity;
import com.sylalor.social.app.valrolix.activities.SelfieExplainActivity;

public final class InfoFillingClickListener implements android.view.View.OnClickListener {
    /**
     * 0 selects the profile-completion path; every other value only dismisses.
     */
    public final int action;
    public final CreateProfileDialog owner;

    public InfoFillingClickListener(CreateProfileDialog createProfileDialog, int i)
  {
        this.action = i;
        this.owner = createProfileDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CreateProfileDialog createProfileDialog = this.owner;
        int i2 = CreateProfileDialog.DEFAULT_INDEX;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createProfileDialog, "this$0");
                // A null listener skips navigation but still reaches the dismiss below; a listener
                // that is not a MainActivity throws ClassCastException.
                CreateProfileListener createProfileListener = createProfileDialog.listener;
                if (createProfileListener != null) {
                    Fragment fragment = ((MainActivity) createProfileListener).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null) {
                        // On the chat screen, completion is handed to ChatFragment's own
                        // openProfileCompletion.
                        if (fragment instanceof ChatFragment) {
                            ((ChatFragment) fragment).openProfileCompletion();
                        }
                        if (fragment instanceof SwipeFragment) {
                            SwipeFragment swipeFragment = (SwipeFragment) fragment;
                            // Steps are checked in the order photo, info, selfie, and only the
                            // first unfinished one is opened. For example, with photos done and
                            // info not done, InfoFillingActivity starts and the selfie flag is
                            // never read; with all three done, nothing starts.
                            if (!swipeFragment.getAppPreferences().getProfileCreatedPhotoFinished()) {
                                // A fragment with no context is detached, so the step is skipped
                                // instead of started.
                                Context context = swipeFragment.getContext();
                                if (context != null) {
                                    Intent intent = new Intent(context, ProfilePhotoActivity.class);
                                    intent.putExtra("INTENT_OPEN_MORE_PHOTOS", true);
                                    swipeFragment.startActivity(intent);
                                }
                            } else if (!swipeFragment.getAppPreferences().getProfileCreatedInfoFinished()) {
                                Context context2 = swipeFragment.getContext();
                                if (context2 != null) {
                                    swipeFragment.startActivity(new Intent(context2, InfoFillingActivity.class));
                                }
                            } else if (!swipeFragment.getAppPreferences().getProfileCreatedSelfieFinished()) {
                                Context context3 = swipeFragment.getContext();
                                if (context3 != null) {
                                    swipeFragment.startActivity(new Intent(context3, SelfieExplainActivity.class));
                                }
                            }
                        }
                    }
                }
                // Dismissal runs whether or not any screen was opened.
                createProfileDialog.dismiss();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createProfileDialog, "this$0");
                createProfileDialog.dismiss();
                return;
        }
    }
}
