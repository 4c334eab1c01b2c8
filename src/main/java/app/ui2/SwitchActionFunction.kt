/*
 * Runs a deferred action on one of several fragments. The action code chooses which fragment type
 * the target is cast to, and value carries the choice that was made, such as a swipe direction, a
 * distance measure or a selected list position. A target of the wrong type fails with a
 * ClassCastException, and an unknown action code throws IllegalStateException.
 */
package app.ui2

import com.sylalor.social.app.valrolix.fragments.EditUserPropertyFragment
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import com.sylalor.social.app.valrolix.fragments.SettingsFragment
import kotlin.math.roundToInt

class SwitchActionFunction(val value: Int, val action: Int, val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            4 -> {
                val target = (target as SwipeFragment)
                when (value) {
                    1 -> {
                        target.logEventWithParams(
                            "user_detail_swipe_swipe",
                            mapOf("like" to value.toString())
                        )
                        // Both swipe values log the same event name, with the value as the "like"
                        // parameter, and animate with 200.
                        target.swipeRight(200)
                    }
                    2 -> {
                        target.logEventWithParams(
                            "user_detail_swipe_swipe",
                            mapOf("like" to value.toString())
                        )
                        target.swipeLeft(200)
                    }
                    // Value 3 blocks the user without logging anything; any other value does
                    // nothing.
                    3 -> target.blockUser(200)
                }
                Unit
            }
            3 -> {
                val target = (target as SettingsFragment)
                // Conversion and logging happen only when the measure changes, so reselecting the
                // current measure just refreshes the text.
                if (target.appPreferences.userDistanceMeasure != value) {
                    target.logEvent("settings_distance_measure_changed")
                    // A stored measure of 0 scales the distance by 1.6, and any other stored
                    // measure scales it by 0.62. For example, 50 becomes 80 when leaving 0, and 80
                    // becomes 50 going back, because 80 × 0.62 = 49.6 rounds to 50.
                    if (target.appPreferences.userDistanceMeasure == 0) {
                        target.appPreferences.setFilterDistance((target.appPreferences.filterDistance * 1.6f).roundToInt())
                    } else {
                        target.appPreferences.setFilterDistance((target.appPreferences.filterDistance * 0.62f).roundToInt())
                    }
                    target.appPreferences.setUserDistanceMeasure(value)
                }
                target.updateDistanceText()
            }
            2 -> {
                val target = (target as MessagesFragment)
                when (value) {
                    // Only value 3 has an effect: it finishes the hosting activity, if there is
                    // one.
                    3 -> target.activity?.finish()
                }
                Unit
            }
            1 -> {
                val target = (target as InfoFillingPropertyFragment)
                target.updateSaveButton()
                target.adapter.selectedPosition = value
                // Every item is rebound, so both the previously selected row and the newly
                // selected row redraw.
                target.adapter
                    .notifyItemRangeChanged(0, target.adapter.itemCount)
            }
            0 -> {
                val target = (target as EditUserPropertyFragment)
                target.setupSaveButton()
                target.adapter.selectedIndex = value
                target.adapter.notifyItemRangeChanged(0, target.adapter.itemCount)
            }
            // The merged holder's other cases were a library's (kotlin-reflect descriptor lookups),
            // compiled from the library itself.
            else -> throw IllegalStateException("No switch action $action")
        }
    }
}
