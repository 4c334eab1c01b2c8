/*
 * Binds the blur-photos layout: inflate builds the view tree and passes it to bind, which casts
 * the root and collects the two images, two checkboxes, the continue button and the loading and
 * normal containers by id, handing them to the constructor positionally.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_blur_photos: its root and the views the screen reads, looked up by id.
 */
class BlurPhotosBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val leftImage: AppCompatImageView,
    @JvmField val rightImage: AppCompatImageView,
    @JvmField val checkboxFirst: AppCompatCheckBox,
    @JvmField val checkboxSecond: AppCompatCheckBox,
    @JvmField val continueButton: AppCompatButton,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val rootNormal: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BlurPhotosBinding {
            // Passing false lets parent supply layout params without adding the view, so the
            // addView below cannot add it a second time.
            val view = inflater.inflate(R.layout.fragment_blur_photos, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): BlurPhotosBinding {
            // Throws ClassCastException if the layout root is not a ConstraintLayout, before any
            // child is looked up.
            val root = rootView as ConstraintLayout
            // Argument order must follow the constructor: rootLoading and rootNormal share a type,
            // so swapping them would still compile and bind the wrong container.
            return BlurPhotosBinding(
                root,
                required(rootView, R.id.left_image),
                required(rootView, R.id.right_image),
                required(rootView, R.id.checkbox_first),
                required(rootView, R.id.checkbox_second),
                required(rootView, R.id.continue_button),
                required(rootView, R.id.root_loading),
                required(rootView, R.id.root_normal)
            )
        }
    }
}
