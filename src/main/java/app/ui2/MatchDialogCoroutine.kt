/*
 * Works through the activity's support fragment manager, with the tag "match_dialog" linking the
 * lookup and the show, and does nothing when the fragment has no activity.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.R
import app.country.BaseUser as UserProfile
import app.ui.MatchDialog as MatchDialogFragment

// Replaces any match dialog already on screen once the fragment is resumed.
internal suspend fun SwipeFragment.matchDialogCoroutine(matchUserResponse: UserProfile) {
    withResumed {
        activity?.let { activity2 ->
            val findFragmentByTag: Fragment? =
                activity2.supportFragmentManager.findFragmentByTag("match_dialog")
            // The type check leaves in place any fragment of another type registered under the
            // same tag.
            if (findFragmentByTag != null && (findFragmentByTag is MatchDialogFragment)) {
                findFragmentByTag.dismiss()
            }
            MatchDialogFragment.newInstance(matchUserResponse, getString(R.string.keep_swiping))
                .show(activity2.supportFragmentManager, "match_dialog")
        }
    }
}
