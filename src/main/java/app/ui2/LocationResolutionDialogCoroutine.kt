/*
 * Once the swipe fragment is resumed, shows the location resolution dialog on the host activity,
 * first dismissing any earlier dialog found under the same tag.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.withResumed
import app.ui.LocationResolutionDialogFragment
import app.ui2.SwipeFragment as CardStackFragment

suspend fun locationResolutionDialogCoroutine(fragment: CardStackFragment) {
    fragment.withResumed {
        val activity: FragmentActivity? = fragment.activity
        // With no host activity, nothing is shown.
        if (activity != null) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val existing: Fragment? = fragmentManager.findFragmentByTag("location_res_dialog")
            // A fragment holding the tag that is not a LocationResolutionDialogFragment is left in
            // place.
            if (existing != null && existing is LocationResolutionDialogFragment) {
                existing.dismiss()
            }

            LocationResolutionDialogFragment().show(
                activity.supportFragmentManager,
                "location_res_dialog"
            )
        }
    }
}
