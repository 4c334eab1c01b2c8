/*
 * Waits until the photo-cropping fragment is resumed, then shows a face-not-visible dialog built
 * from the view model's photo entity and crop values.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.ui.FaceNotVisibleDialogFragment
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment
import kotlinx.coroutines.CoroutineScope

internal class ShowNoFaceDialogCoroutine(
    private val fragment: PhotoCroppingFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.showNoFaceDialogWhenResumed()
}

internal suspend fun PhotoCroppingFragment.showNoFaceDialogWhenResumed() {
    withResumed {
        // Nothing happens without an activity. Otherwise any dialog already under no_face_dialog
        // is dismissed first, so repeated runs leave a single dialog.
        val hostActivity = activity ?: return@withResumed
        (hostActivity.supportFragmentManager.findFragmentByTag("no_face_dialog") as? FaceNotVisibleDialogFragment)
            ?.dismiss()
        // No dialog appears when photoEntity is null. Camera and gallery origins get the same
        // dialog, and any other origin gets none.
        viewModel.photoEntity?.let { error ->
            if (error.origin == Origin.CAMERA) {
                FaceNotVisibleDialogFragment.newInstance(error, viewModel.cropValues).show(
                    hostActivity.supportFragmentManager,
                    "no_face_dialog"
                )
            }
            if (error.origin == Origin.GALLERY) {
                FaceNotVisibleDialogFragment.newInstance(error, viewModel.cropValues).show(
                    hostActivity.supportFragmentManager,
                    "no_face_dialog"
                )
            }
        }
    }
}
