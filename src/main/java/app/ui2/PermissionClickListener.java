/*
 * Handles the two buttons of the location permission screen on AllowLocationFragment. caseId 0
 * logs the click and asks for location permission. Any other value opens the system app-details
 * settings page for this app through the fragment's permission launcher.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int caseId;
    public final AllowLocationFragment fragment;

    public PermissionClickListener(AllowLocationFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AllowLocationFragment fragment = this.fragment;
        switch (this.caseId) {
            case 0:
                {
                    fragment.logEvent("allow_location_clicked");
                    fragment.requestLocationPermission();
                    return;
                }
            default:
                {
                    // Nothing is launched while the fragment has no activity. The activity's
                    // package name builds the package URI that the settings screen expects.
                    Context activity = fragment.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", activity.getPackageName(), null));
                        fragment.getPermissionLauncher().launch(intent);
                    }
                    return;
                }
        }
    }
}
