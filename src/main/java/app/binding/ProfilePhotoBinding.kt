package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R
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

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProfilePhotoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfilePhotoBinding {
            val view = inflater.inflate(R.layout.fragment_profile_photo, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): ProfilePhotoBinding {
            val root = rootView as ConstraintLayout
            return ProfilePhotoBinding(
                root,
                required(rootView, R.id.left_image),
                required(rootView, R.id.photos_visible_subtitle_text_view),
                required(rootView, R.id.photos_visible_switch_view),
                required(rootView, R.id.photos_visible_title_text_view),
                required(rootView, R.id.profile_photo_choose_button),
                required(rootView, R.id.right_image)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
