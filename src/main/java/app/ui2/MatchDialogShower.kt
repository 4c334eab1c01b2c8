/*
 * Waits until the likes fragment is resumed, then shows a match dialog for the given user with a
 * localized close label. Before that it dismisses any match dialog still showing under the same
 * tag, and it does nothing while the fragment is detached.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.country.BaseUser
import app.ui.MatchDialog
import com.sylalor.social.app.valrolix.R

class MatchDialogShower(
    private val fragment: LikesFragment,
    private val payload: BaseUser
) {
    suspend fun execute() {
        fragment.withResumed {
            val activity = fragment.activity
            if (activity != null) {
                // a match dialog that is still showing is replaced by the new one
                val existing = activity.supportFragmentManager.findFragmentByTag("match_dialog")
                if (existing is MatchDialog) {
                    existing.dismiss()
                }
                val supportFragmentManager = activity.supportFragmentManager
                val closeText = fragment.getString(R.string.close)
                // This tag must equal the one looked up above, or the next call could not find and
                // dismiss this dialog.
                MatchDialog.newInstance(payload, closeText).show(supportFragmentManager, "match_dialog")
            }
        }
    }
}
