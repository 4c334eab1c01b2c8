package app.databinding

import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.dialog_photo_gallery_choice: its root and the views the screen reads, looked up by id.
 */
class PhotoGalleryChoiceBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val cameraRoot: ConstraintLayout,
    @JvmField val galleryRoot: ConstraintLayout,
    @JvmField val rootDialogBgr: LinearLayoutCompat,
    @JvmField val dialogRoot: RelativeLayout
) : ViewBinding {
    override fun getRoot(): RelativeLayout = root
}
