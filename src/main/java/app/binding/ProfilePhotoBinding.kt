/*
 * Groups the photo screen's views as fields: the two TopCropImageViews, the visibility switch with
 * its title and subtitle, and the choose button. The constructor takes views that are already
 * looked up, in declared order, and checks none of them.
 */
package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.customviews.TopCropImageView

/**
 * View binding of R.layout.fragment_profile_photo: its root and the views the screen reads, looked up by id.
 */
class ProfilePhotoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val leftImage: TopCropImageView,
    @JvmField val photosVisibleSubtitleTextView: AppCompatTextView,
    @JvmField val photosVisibleSwitchView: SwitchCompat,
    @JvmField val photosVisibleTitleTextView: AppCompatTextView,
    @JvmField val profilePhotoChooseButton: AppCompatButton,
    @JvmField val rightImage: TopCropImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
