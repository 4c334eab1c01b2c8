/*
 * Shows the delete account confirmation once the fragment is resumed, first dismissing any dialog
 * already shown under the same tag. The title string depends on the stored gender, while the
 * delete and cancel labels are the same in both cases.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.DeleteAccountFragment
import app.ui.YesNoDialogFragment

/** Shows the delete account confirmation once the lifecycle of [fragment] is resumed. */
suspend fun DeleteAccountDialogCoroutine(fragment: DeleteAccountFragment) {
    // Suspends until the lifecycle reaches the resumed state, then runs the block.
    fragment.lifecycle.withResumed {
        fragment.activity?.let {
            // remove old dialogs
            val oldDialog =
                it.supportFragmentManager.findFragmentByTag("delete_dialog")
            if (oldDialog != null && oldDialog is YesNoDialogFragment) {
                oldDialog.dismiss()
            }

            // show delete confirm
            if (fragment.appPreferences.getGender().equals("f", true)) {
                YesNoDialogFragment.newInstance(
                    fragment.getString(R.string.delete_confirm_dialog_title_f),
                    fragment.getString(R.string.delete),
                    fragment.getString(R.string.cancel)
                ).show(it.supportFragmentManager, "delete_dialog")
            } else {
                YesNoDialogFragment.newInstance(
                    fragment.getString(R.string.delete_confirm_dialog_title),
                    fragment.getString(R.string.delete),
                    fragment.getString(R.string.cancel)
                ).show(it.supportFragmentManager, "delete_dialog")
            }
        }
    }
}
