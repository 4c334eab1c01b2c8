/*
 * Handles the two buttons on the selfie explanation screen. caseId 0 closes the hosting activity
 * when one is attached. Any other value logs the photo click and asks the fragment for camera
 * permission.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import com.sylalor.social.app.valrolix.fragments.SelfieExplainFragment;

public final class SelfieExplainClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int caseId;
    public final SelfieExplainFragment fragment;

    public SelfieExplainClickListener(SelfieExplainFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelfieExplainFragment fragment = this.fragment;
        switch (this.caseId) {
            case 0:
                {
                    // A detached fragment has no activity, so the click then does nothing.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    // The event is logged before the permission request starts.
                    fragment.logEvent("selfie_explain_photo_clicked");
                    fragment.requestCameraPermission();
                    return;
                }
        }
    }
}
