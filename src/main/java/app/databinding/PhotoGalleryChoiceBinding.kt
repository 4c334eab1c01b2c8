package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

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

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PhotoGalleryChoiceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PhotoGalleryChoiceBinding {
            val view = inflater.inflate(R.layout.dialog_photo_gallery_choice, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): PhotoGalleryChoiceBinding {
            val root = rootView as RelativeLayout
            return PhotoGalleryChoiceBinding(
                root,
                required(rootView, R.id.camera_root),
                required(rootView, R.id.gallery_root),
                required(rootView, R.id.root_dialog_bgr),
                root
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
