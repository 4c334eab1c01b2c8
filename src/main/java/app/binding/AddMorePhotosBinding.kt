package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.fragment_add_more_photos: its root and the views the screen reads, looked up by id.
 */
class AddMorePhotosBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val photosVisibleSubtitleTextView: AppCompatTextView,
    @JvmField val photosVisibleSwitchView: SwitchCompat,
    @JvmField val photosVisibleTitleTextView: AppCompatTextView,
    @JvmField val profilePhotoSkipButton: AppCompatButton,
    @JvmField val recyclerViewPhotos: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
