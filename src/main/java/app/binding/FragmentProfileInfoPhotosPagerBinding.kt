/*
 * Binds one page of the profile photo pager: a cross image, an upload prompt text and an upload
 * button under a ConstraintLayout root. inflate builds the layout detached, optionally adds it to
 * the parent, then passes it to bind; bind can wrap a view inflated by other code.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_profile_info_photos_pager: its root and the views the screen reads, looked up by id.
 */
class FragmentProfileInfoPhotosPagerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val crossImage: AppCompatImageView,
    @JvmField val uploadPhotoText: AppCompatTextView,
    @JvmField val uploadPhotoButton: AppCompatButton
) : ViewBinding {
    /**
     * Returns root as ConstraintLayout, sparing callers a cast.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfileInfoPhotosPagerBinding {
            val view = inflater.inflate(R.layout.fragment_profile_info_photos_pager, parent, false)
            if (attachToParent) {
                // Skipped when parent is null; the new view is bound either way.
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentProfileInfoPhotosPagerBinding {
            // Throws ClassCastException if the root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            return FragmentProfileInfoPhotosPagerBinding(
                root,
                required(rootView, R.id.cross_image),
                required(rootView, R.id.upload_photo_text),
                required(rootView, R.id.upload_photo_button)
            )
        }
    }
}
