/*
 * Waits until the settings fragment is resumed; if the chosen unit differs from the stored one, it
 * logs the change, rescales the filter distance and saves the new unit. The distance text is
 * refreshed either way.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SettingsFragment
import kotlin.math.roundToInt

suspend fun distanceMeasureCoroutine(owner : SettingsFragment, distanceMeasure : Int) {
    owner.withResumed {
        with (owner.appPreferences) {
            if (getUserDistanceMeasure() != distanceMeasure) {
                owner.logEvent("settings_distance_measure_changed")
                // Convert the stored distance to the newly chosen unit
                if (getUserDistanceMeasure() == 0) {
                    // The old unit decides the factor, so the new unit is saved only afterwards.
                    // Old unit 0 multiplies by 1.6, so 50 becomes 80. Any other unit multiplies by
                    // 0.62, so 80 becomes 49.6, which rounds to 50.
                    setFilterDistance((getFilterDistance() * 1.6f).roundToInt())
                } else {
                    setFilterDistance((getFilterDistance() * 0.62f).roundToInt())
                }
                setUserDistanceMeasure(distanceMeasure)
            }
        }
        owner.updateDistanceText()
    }
}
