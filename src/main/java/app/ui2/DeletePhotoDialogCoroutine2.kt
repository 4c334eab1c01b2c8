/*
 * Suspends until the fragment's lifecycle is at least RESUMED, then, if it has an activity,
 * replaces any delete dialog under the "delete_dialog" tag with a new yes/no dialog.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.ui.YesNoDialogFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import java.util.Locale

internal suspend fun deletePhotoDialog(fragment: AddMorePhotosFragment) = fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
    fragment.activity?.let {
        // An earlier YesNoDialogFragment under the same tag is dismissed first, so repeated calls
        // do not stack dialogs.
        it.supportFragmentManager.findFragmentByTag("delete_dialog")
            ?.let { fragment ->
                if (fragment is YesNoDialogFragment) {
                    fragment.dismiss()
                }
            }
        YesNoDialogFragment.newInstance(fragment.getString(R.string.delete_photo_question),
            fragment.getString(R.string.yes).uppercase(Locale.ROOT),
            fragment.getString(R.string.no).uppercase(Locale.ROOT))
            .show(it.supportFragmentManager, "delete_dialog")
    }
}
