/*
 * Suspend block that, once the messages fragment is resumed, shows a yes/no unmatch dialog built
 * from the title, block/unmatch and cancel string resources. It does nothing when the fragment has
 * no activity.
 */
package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import app.ui.YesNoDialogFragment

class UnmatchDialogAction(private val fragment: MessagesFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            fragment.activity?.let { activity ->
                val unmatchDialog = activity.supportFragmentManager.findFragmentByTag("unmatch_dialog")
                // Dismissing any dialog already under the tag "unmatch_dialog" means repeated
                // calls replace the dialog rather than stacking copies.
                if (unmatchDialog != null && unmatchDialog is YesNoDialogFragment) {
                    unmatchDialog.dismiss()
                }

                YesNoDialogFragment.newInstance(
                    fragment.getString(R.string.unmatch_dialog_title),
                    fragment.getString(R.string.block_unmatch),
                    fragment.getString(R.string.cancel)
                ).show(activity.supportFragmentManager, "unmatch_dialog")
            }
        }
    }
}
