package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_selfie_verification: its root and the views the screen reads, looked up by id.
 */
class SelfieVerificationBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buttonRetake: AppCompatButton,
    @JvmField val buttonSubmit: AppCompatButton,
    @JvmField val buttonTakePhoto: AppCompatButton,
    @JvmField val countDownText: AppCompatTextView,
    @JvmField val doneViewRoot: ConstraintLayout,
    @JvmField val faceRectView: AppCompatImageView,
    @JvmField val previewView: PreviewView,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val rootNormal: ConstraintLayout,
    @JvmField val selfieRoot: ConstraintLayout,
    @JvmField val takePhotoViewRoot: ConstraintLayout,
    @JvmField val takenPhotoImageView: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelfieVerificationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelfieVerificationBinding {
            val view = inflater.inflate(R.layout.fragment_selfie_verification, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): SelfieVerificationBinding {
            val root = rootView as ConstraintLayout
            return SelfieVerificationBinding(
                root,
                required(rootView, R.id.button_retake),
                required(rootView, R.id.button_submit),
                required(rootView, R.id.button_take_photo),
                required(rootView, R.id.count_down_text),
                required(rootView, R.id.done_view_root),
                required(rootView, R.id.face_rect_view),
                required(rootView, R.id.preview_view),
                required(rootView, R.id.root_loading),
                required(rootView, R.id.root_normal),
                root,
                required(rootView, R.id.take_photo_view_root),
                required(rootView, R.id.taken_photo_image_view)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
