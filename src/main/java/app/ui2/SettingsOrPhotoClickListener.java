/*
 * Handles clicks on the create-profile screen. Mode 0 opens SettingsActivity from the hosting
 * activity, and any other mode resumes profile setup at the first unfinished step. The steps are
 * checked in a fixed order from flags in app preferences: photos, then info, then selfie. At most
 * one activity starts per click, and nothing happens once all three steps are finished.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylalor.social.app.valrolix.activities.InfoFillingActivity;
import com.sylalor.social.app.valrolix.activities.ProfilePhotoActivity;
import com.sylalor.social.app.valrolix.activities.SelfieExplainActivity;
import com.sylalor.social.app.valrolix.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsOrPhotoClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateProfileFragment owner;

    public SettingsOrPhotoClickListener(CreateProfileFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CreateProfileFragment createProfileFragment = owner;
                int i = CreateProfileFragment.initialState;
                Intrinsics.checkNotNullParameter(createProfileFragment, "this$0");
                Intent intent = new Intent(createProfileFragment.getContext(), SettingsActivity.class);
                Context activity = createProfileFragment.getActivity();
                // getActivity is null when the fragment is not attached, and then the click is
                // dropped without opening settings.
                if (activity != null) {
                    activity.startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                CreateProfileFragment createProfileFragment2 = owner;
                int i2 = CreateProfileFragment.initialState;
                Intrinsics.checkNotNullParameter(createProfileFragment2, "this$0");
                // The first false flag wins. For example, with photos finished but info and selfie
                // not, only InfoFillingActivity opens, and the selfie step waits for a later
                // click.
                if (!createProfileFragment2.getAppPreferences().getProfileCreatedPhotoFinished()) {
                    Context context = createProfileFragment2.getContext();
                    // A null context means the fragment is detached, so no activity is started for
                    // the unfinished photo step.
                    if (context != null) {
                        Intent intent2 = new Intent(context, ProfilePhotoActivity.class);
                        intent2.putExtra("INTENT_OPEN_MORE_PHOTOS", true);
                        createProfileFragment2.startActivity(intent2);
                        return;
                    }
                    return;
                } else if (!createProfileFragment2.getAppPreferences().getProfileCreatedInfoFinished()) {
                    Context context2 = createProfileFragment2.getContext();
                    if (context2 != null) {
                        createProfileFragment2.startActivity(new Intent(context2, InfoFillingActivity.class));
                        return;
                    }
                    return;
                } else if (!createProfileFragment2.getAppPreferences().getProfileCreatedSelfieFinished()) {
                    Context context3 = createProfileFragment2.getContext();
                    if (context3 != null) {
                        createProfileFragment2.startActivity(new Intent(context3, SelfieExplainActivity.class));
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
