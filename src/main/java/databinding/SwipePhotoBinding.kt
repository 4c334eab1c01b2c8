package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R
import app.binding.required

/**
 * View binding of R.layout.fragment_swipe_photo: its root and the views the screen reads, looked up by id.
 */
class SwipePhotoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val photoImage: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): SwipePhotoBinding {
            val root = rootView as ConstraintLayout
            return SwipePhotoBinding(
                root,
                required(rootView, R.id.photo_image)
            )
        }
    }
}
