/*
 * Once the settings fragment is resumed, opens a yes/no logout confirmation with logout and cancel
 * labels, first dismissing any copy still open under the logout_dialog tag. Nothing is shown if
 * the fragment is detached.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.YesNoDialogFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SettingsFragment

internal suspend fun SettingsFragment.settingsResumeCoroutine() {
    lifecycle.withResumed {
        val activity = getActivity()
        if (activity != null) {
            val prev = activity.getSupportFragmentManager().findFragmentByTag("logout_dialog")
            if (prev != null) {
                if (prev is YesNoDialogFragment) {
                    prev.dismiss()
                }
            }

            // The strings are read while the fragment is resumed, so it is attached when getString
            // runs.
            YesNoDialogFragment.Companion.newInstance(getString(R.string.logout_dialog_title), getString(
                R.string.logout), getString(R.string.cancel))
                .show(activity.supportFragmentManager, "logout_dialog")
        }
    }
}
