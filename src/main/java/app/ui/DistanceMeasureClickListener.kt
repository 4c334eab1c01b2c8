package app.ui

import android.view.View
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.SettingsActivity
import com.sylalor.social.app.valrolix.fragments.SettingsFragment

/**
 * Click handler of the distance unit dialog. Kinds UNIT_MILES and UNIT_KM are the two radio
 * buttons and record the unit; kind 2 (yes) stores the chosen unit, refreshes the settings screen
 * behind the dialog and closes it; kind 3 (no) closes it without storing anything.
 */
internal class DistanceMeasureClickListener(
    private val dialog: DistanceMeasureDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            DistanceMeasureDialog.UNIT_MILES, DistanceMeasureDialog.UNIT_KM -> dialog.onUnitSelected(view)
            2 -> {
                dialog.sharedPreferencesData.setUserDistanceMeasure(dialog.selectedMeasure)
                val host = dialog.listener
                if (host != null) {
                    // The host must be a SettingsActivity, as for the other dialogs' hosts.
                    val fragment = (host as SettingsActivity).supportFragmentManager
                        .findFragmentById(R.id.fragment_container)
                    if (fragment is SettingsFragment) {
                        fragment.updateDistanceText()
                    }
                }
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
