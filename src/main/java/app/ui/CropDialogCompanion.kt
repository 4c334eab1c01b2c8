/*
 * Builds a FaceNotVisibleDialogFragment with the photo under "photo_entity" and the crop values
 * under "crop_values"; when crop values are omitted, null is stored.
 */
package app.ui

import android.os.Bundle
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity

object CropDialogCompanion {

    @JvmStatic
    fun newInstance(
        photoEntity: PhotoParcelableEntity,
        cropValues: FloatArray? = null): FaceNotVisibleDialogFragment {
        val fragment = FaceNotVisibleDialogFragment()
        val args = Bundle()
        args.putParcelable("photo_entity", photoEntity)
        args.putFloatArray("crop_values", cropValues)
        fragment.arguments = args
        return fragment
    }
}
