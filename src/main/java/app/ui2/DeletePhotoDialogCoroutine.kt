/*
 * Shows a yes/no dialog asking whether to delete a photo, once the edit-user fragment's lifecycle
 * is resumed. The yes and no labels are upper-cased with Locale.ROOT.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed
import app.ui.YesNoDialogFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment
import java.util.Locale

suspend fun EditUserDetailFragment.deletePhotoDialog() {
    lifecycle.withResumed {
        val it: FragmentActivity? = activity
        // When the fragment has no activity, nothing is shown.
        if (it != null) {
            val fragmentByTag: Fragment? = it.supportFragmentManager.findFragmentByTag("delete_dialog")
            // A dialog already under the "delete_dialog" tag is dismissed before the new one is
            // shown, so repeated calls do not stack copies.
            if (fragmentByTag is YesNoDialogFragment) {
                (fragmentByTag as YesNoDialogFragment).dismiss()
            }
            val newInstance: YesNoDialogFragment = YesNoDialogFragment.Companion.newInstance(
                    getString(R.string.delete_photo_question), getString(R.string.yes)
                        .uppercase(Locale.ROOT), getString(R.string.no).uppercase(Locale.ROOT)
            )
            newInstance.show(it.supportFragmentManager, "delete_dialog")
        }
    }
}
