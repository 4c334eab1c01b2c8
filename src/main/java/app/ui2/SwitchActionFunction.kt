package app.ui2

import com.sylalor.social.app.valrolix.fragments.EditUserPropertyFragment
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import com.sylalor.social.app.valrolix.fragments.SettingsFragment
import kotlin.math.roundToInt

/**
 * action selects the target's type and the behaviour, and value is its argument; target is cast
 * without a check, so a mismatched pair throws ClassCastException.
 */
class SwitchActionFunction(val value: Int, val action: Int, val target: Any) : () -> Any? {
    /**
     * Same fields as the primary constructor, with arguments in a different order.
     */
    constructor(value: Int, target: ClickableLayout, action: Int) : this(value, action, target)

    override fun invoke(): Any? {
        return when (action) {
            4 -> {
                val target = (target as SwipeFragment)
                // Value 1 swipes right and 2 swipes left, both logging "like" as "1" or "2"; value
                // 3 blocks; any other value does nothing.
                when (value) {
                    1 -> {
                        target.logEventWithParams(
                            "user_detail_swipe_swipe",
                            mapOf("like" to value.toString())
                        )
                        target.swipeRight(200)
                    }
                    2 -> {
                        target.logEventWithParams(
                            "user_detail_swipe_swipe",
                            mapOf("like" to value.toString())
                        )
                        target.swipeLeft(200)
                    }
                    3 -> target.blockUser(200)
                }
                Unit
            }
            3 -> {
                val target = (target as SettingsFragment)
                // Converts the stored maximum distance only when the unit actually changes,
                // reading the old unit before it is overwritten.
                if (target.getPreferences().getDistanceUnit() != value) {
                    target.logEvent("settings_distance_measure_changed")
                    if (target.getPreferences().getDistanceUnit() == 0) {
                        // With unit 0, 50 becomes 80; with any other unit, 80 becomes 49.6, which
                        // rounds to 50. Rounding can drift: 100 becomes 160, then 99.2, which
                        // rounds to 99.
                        target.getPreferences().setMaxDistance((target.getPreferences().getMaxDistance() * 1.6f).roundToInt())
                    } else {
                        target.getPreferences().setMaxDistance((target.getPreferences().getMaxDistance() * 0.62f).roundToInt())
                    }
                    target.getPreferences().setDistanceUnit(value)
                }
                // The distance text is refreshed even when the unit is unchanged.
                target.updateDistanceText()
            }
            2 -> {
                val target = (target as MessagesFragment)
                when (value) {
                    // Only value 3 has an effect: it finishes the hosting activity.
                    3 -> target.activity?.finish()
                }
                Unit
            }
            1 -> {
                val target = (target as InfoFillingPropertyFragment)
                target.updateSaveButton()
                target.getAdapter().selectedPosition = value
                // Every item is rebound so both the old and the new selected rows redraw.
                target.getAdapter()
                    .notifyItemRangeChanged(0, target.getAdapter().itemCount)
            }
            0 -> {
                val target = (target as EditUserPropertyFragment)
                target.setupSaveButton()
                target.getAdapter().selectedIndex = value
                target.getAdapter().notifyItemRangeChanged(0, target.getAdapter().itemCount)
            }
            else -> {
                (target as tf.d_2).A()[value] as tf.q0_2
            }
        }
    }
}
