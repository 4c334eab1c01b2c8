/*
 * Handles the two buttons of a VerificationFailedFragment, chosen by the case number at
 * construction. Case 0 asks the profile manager to fetch the profile again with the stored
 * credential and then updates the error view; any other value opens VerifyActivity through the
 * fragment's result launcher, so the outcome returns to that launcher's callback.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sylalor.social.app.valrolix.activities.VerifyActivity;
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment;

public final class VerificationFailedClickListener implements View.OnClickListener {
    /**
     * 0 retries the profile fetch; every other value starts verification.
     */
    public final int caseId;
    public final VerificationFailedFragment fragment;

    public VerificationFailedClickListener(VerificationFailedFragment verificationFailedFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = verificationFailedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int caseId = this.caseId;
        VerificationFailedFragment verificationFailedFragment = this.fragment;
        switch (caseId) {
            case 0:
                Intrinsics.checkNotNullParameter(verificationFailedFragment, "this$0");
                // The profile is fetched again, and the screen shows the fetch in progress.
                verificationFailedFragment.getProfileManager().fetchProfile(verificationFailedFragment.getAppPreferences().getUserProfileCredential());
                verificationFailedFragment.updateErrorVisibility();
                return;
            default:
                Intrinsics.checkNotNullParameter(verificationFailedFragment, "this$0");
                Intent intent = new Intent(verificationFailedFragment.getContext(), VerifyActivity.class);
                // Launched through getResultLauncher rather than startActivity, so the fragment
                // can receive the result.
                verificationFailedFragment.getResultLauncher().launch(intent);
                return;
        }
    }
}
