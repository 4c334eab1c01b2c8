package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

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

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddMorePhotosBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddMorePhotosBinding {
            val view = inflater.inflate(R.layout.fragment_add_more_photos, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): AddMorePhotosBinding {
            val root = rootView as ConstraintLayout
            return AddMorePhotosBinding(
                root,
                required(rootView, R.id.photos_visible_subtitle_text_view),
                required(rootView, R.id.photos_visible_switch_view),
                required(rootView, R.id.photos_visible_title_text_view),
                required(rootView, R.id.profile_photo_skip_button),
                required(rootView, R.id.recycler_view_photos)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
