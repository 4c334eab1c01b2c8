/*
 * Stores a SettingsFragment switch state in the app preferences as the notification setting and
 * logs an analytics event on each change. Both branches of the case switch run the same two calls,
 * so the case number does not change the result.
 */
package app.ui2;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import com.sylalor.social.app.valrolix.fragments.SettingsFragment;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseId;
    public final SettingsFragment fragment;

    public SettingsCheckedListener(SettingsFragment settingsFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = settingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int caseId = this.caseId;
        // Read as BaseAnalyticsFragment, which supplies logEventWithUserInfo and getAppPreferences
        // for both branches.
        BaseAnalyticsFragment settingsFragment = this.fragment;
        switch (caseId) {
            case 0:
                int initialValue = SettingsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                settingsFragment.logEventWithUserInfo("settings_notification_turn_of_clicked");
                // The switch state is stored as it is: checked turns notifications on and
                // unchecked turns them off, and the event is logged first.
                settingsFragment.getAppPreferences().setUserNotificationTurnOn(isChecked);
                return;
            default:
                int initialValueDefault = SettingsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                settingsFragment.logEventWithUserInfo("settings_notification_turn_of_clicked");
                settingsFragment.getAppPreferences().setUserNotificationTurnOn(isChecked);
                return;
        }
    }
}
