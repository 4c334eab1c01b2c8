/*
 * Callback for the photo-cropping fragment whose behavior depends on kind. Kinds 0 and 1 set
 * result code 0 (RESULT_CANCELED) on the host activity and finish it. Any other kind replaces the
 * no-face dialog. Every step goes through the fragment's activity, so the callback does nothing
 * once the fragment is detached.
 */
package app.ui2

import com.sylalor.social.app.valrolix.enitity.parcelable.Origin
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment
import app.ui.FaceNotVisibleDialogFragment

class PhotoCroppingAction(private val fragment: PhotoCroppingFragment, private val kind: Int) : () -> Unit  {

    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.activity?.setResult(0)
                fragment.activity?.finish()
            }
            1 -> {
                fragment.activity?.setResult(0)
                fragment.activity?.finish()
            }
            else -> {
                updateErrorDialog()
            }
        }
    }

    /**
     * A dialog already present under the tag "no_face_dialog" is dismissed first, so a repeat call
     * replaces it instead of stacking a second copy. If the view model has no photo, no new dialog
     * is shown. A photo whose origin is neither CAMERA nor GALLERY gets no new dialog, although
     * the old one is still dismissed.
     */
    private fun updateErrorDialog() {
        fragment.activity?.let { activity ->
            val noFaceDialog = activity.supportFragmentManager.findFragmentByTag("no_face_dialog")
            if (noFaceDialog != null && noFaceDialog is FaceNotVisibleDialogFragment) {
                noFaceDialog.dismiss()
            }

            fragment.viewModel.photoEntity?.let { photo ->
                if (photo.origin == Origin.CAMERA) {
                    // The dialog is given the photo together with the view model's current crop
                    // values.
                    FaceNotVisibleDialogFragment.newInstance(photo, fragment.viewModel.cropValues).show(activity.supportFragmentManager, "no_face_dialog")
                }
                if (photo.origin == Origin.GALLERY) {
                    FaceNotVisibleDialogFragment.newInstance(photo, fragment.viewModel.cropValues).show(activity.supportFragmentManager, "no_face_dialog")
                }
            }
        }
    }
}
