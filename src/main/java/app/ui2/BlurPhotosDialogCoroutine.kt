/*
 * Suspends until the fragment is resumed, then shows the blur-photos dialog through the activity's
 * fragment manager, or does nothing if there is no activity.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.BlurPhotosDialogFragment
import com.sylalor.social.app.valrolix.fragments.BlurPhotosFragment

suspend fun BlurPhotosFragment.showBlurPhotosDialog() {
    withResumed {
        activity?.let { activity ->
            with(activity.supportFragmentManager) {
                (findFragmentByTag("blur_photos_dialog") as? BlurPhotosDialogFragment)?.dismiss()
                // Any dialog already shown under this tag is dismissed first, so repeated calls
                // don't stack copies.
                BlurPhotosDialogFragment().show(this, "blur_photos_dialog")
            }
        }
    }
}
