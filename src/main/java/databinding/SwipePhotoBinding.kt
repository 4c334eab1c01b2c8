package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_swipe_photo: its root and the views the screen reads, looked up by id.
 */
class SwipePhotoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val photoImage: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): SwipePhotoBinding {
            val root = rootView as ConstraintLayout
            return SwipePhotoBinding(
                root,
                required(rootView, R.id.photo_image)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
