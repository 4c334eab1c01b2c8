package app.ui2

import androidx.lifecycle.withResumed
import app.ui.DistanceMeasureDialog
import com.sylalor.social.app.valrolix.fragments.SettingsFragment

/**
 * Shows the distance dialog only while resumed, so the show never happens after state is saved.
 */
suspend fun distanceDialogCoroutine(host: SettingsFragment) {
	host.withResumed {
		val activity = host.activity
		if (activity != null) {
			// Replace a dialog that is still showing before opening a new one
			val fragment = activity.supportFragmentManager.findFragmentByTag("distance_measure_dialog")
			// Dismissing first keeps one distance dialog under this tag, however often this runs.
			if (fragment != null && fragment is DistanceMeasureDialog) {
				fragment.dismiss()
			}
			DistanceMeasureDialog().show(activity.supportFragmentManager, "distance_measure_dialog")
		}
	}
}
