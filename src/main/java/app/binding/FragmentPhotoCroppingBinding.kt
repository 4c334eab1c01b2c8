/*
 * Binds the photo cropping screen: the crop image view, a confirm button, a LinearLayout photo
 * container and a loading container. inflate creates the view detached, adds it to the parent on
 * request, then passes it to bind, which also works on a root inflated elsewhere.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_photo_cropping: its root and the views the screen reads, looked up by id.
 */
class FragmentPhotoCroppingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val photoCropImage: AppCompatImageView,
    @JvmField val confirmButton: AppCompatButton,
    @JvmField val rootPhoto: LinearLayout,
    @JvmField val rootLoading: ConstraintLayout
) : ViewBinding {
    /**
     * Gives callers the root as a ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhotoCroppingBinding {
            // Detached inflation; a non-null parent only supplies layout params here.
            val view = inflater.inflate(R.layout.fragment_photo_cropping, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentPhotoCroppingBinding {
            // A root of any other type throws ClassCastException.
            val root = rootView as ConstraintLayout
            // Positional; root_photo goes into the LinearLayout parameter rootPhoto.
            return FragmentPhotoCroppingBinding(
                root,
                required(rootView, R.id.photo_crop_image),
                required(rootView, R.id.confirm_button),
                required(rootView, R.id.root_photo),
                required(rootView, R.id.root_loading)
            )
        }
    }
}
