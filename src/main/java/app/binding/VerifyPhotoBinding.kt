/*
 * Builds the verify-photo screen's binding. inflate creates the view from its layout, adds it to a
 * parent when asked, and hands it to bind. bind fetches the photo root, the image view, the send
 * button and the loading root by id.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_verify_photo: its root and the views the screen reads, looked up by id.
 */
class VerifyPhotoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootPhoto: ConstraintLayout,
    @JvmField val photoImageView: AppCompatImageView,
    @JvmField val sendButton: AppCompatButton,
    @JvmField val rootLoading: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyPhotoBinding {
            // Inflates unattached so that attachToParent alone decides attaching; a non-null
            // parent only sets layout params.
            val view = inflater.inflate(R.layout.fragment_verify_photo, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): VerifyPhotoBinding {
            // A top view of another type throws ClassCastException here.
            val root = rootView as ConstraintLayout
            // Each absent id throws NullPointerException with its resource name.
            return VerifyPhotoBinding(
                root,
                required(rootView, R.id.root_photo),
                required(rootView, R.id.photo_image_view),
                required(rootView, R.id.send_button),
                required(rootView, R.id.root_loading)
            )
        }
    }
}
