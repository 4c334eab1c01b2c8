package listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui2.AddMorePhotosHolder
import app.ui2.BasePhotoUploadFragment
import app.ui2.EditUserDetailListener
import app.ui2.photoGalleryChoiceCoroutine
import kotlinx.coroutines.launch

/**
 * Click on the empty slot [position] of a photo grid: once the screen is resumed, the camera /
 * gallery choice opens, and the picked photo is uploaded by the screen. kind 1 is the add-more-photos
 * grid (listener is its AddMorePhotosHolder), any other kind the edit-profile grid (its
 * EditUserDetailListener).
 */
class PositionClickListener(
    @JvmField val position: Int,
    @JvmField val kind: Int,
    @JvmField val listener: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment: BasePhotoUploadFragment = when (kind) {
            1 -> (listener as AddMorePhotosHolder).fragment
            else -> (listener as EditUserDetailListener).fragment
        }
        fragment.lifecycleScope.launch { fragment.photoGalleryChoiceCoroutine() }
    }
}
