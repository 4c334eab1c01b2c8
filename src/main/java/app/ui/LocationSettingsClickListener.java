/*
 * Handles the two buttons of a LocationResolutionDialogFragment by action code: 0 only closes the
 * dialog, while any other value opens the system location source settings through the visible
 * SwipeFragment and then closes the dialog.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui2.SwipeFragment;

import com.sylalor.social.app.valrolix.R;
import com.sylalor.social.app.valrolix.activities.MainActivity;

public final class LocationSettingsClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final LocationResolutionDialogFragment owner;

    public LocationSettingsClickListener(LocationResolutionDialogFragment locationResolutionDialogFragment, int i)
  {
        this.action = i;
        this.owner = locationResolutionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LocationResolutionDialogFragment locationResolutionDialogFragment = this.owner;
        LocationResolutionDialogFragment.Companion blockUserDialogDefaults = LocationResolutionDialogFragment.Companion;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationResolutionDialogFragment, "this$0");
                locationResolutionDialogFragment.dismiss();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationResolutionDialogFragment, "this$0");
                // Settings open only when the listener is set and fragment_container holds a
                // SwipeFragment; otherwise the click just dismisses. A listener that is not a
                // MainActivity throws ClassCastException.
                LocationResolutionListener adapterRefreshLambda = locationResolutionDialogFragment.listener;
                if (adapterRefreshLambda != null) {
                    Fragment fragment = ((MainActivity) adapterRefreshLambda).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null && (fragment instanceof SwipeFragment)) {
                        SwipeFragment swipeFragment = (SwipeFragment) fragment;
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        // The settings intent goes through the fragment's fineLocationLauncher
                        // rather than a plain startActivity call.
                        swipeFragment.fineLocationLauncher.launch(intent);
                    }
                }
                // Reached on every path of this branch, so the dialog closes even when no settings
                // screen opened.
                locationResolutionDialogFragment.dismiss();
                return;
        }
    }
}
