/*
 * Wraps the create-profile layout: inflate builds the tree and hands it to bind, which casts the
 * root and gathers the two image buttons, the create button and the second title into the
 * constructor; getRoot returns that same root.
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
 * View binding of R.layout.fragment_create_profile: its root and the views the screen reads, looked up by id.
 */
class CreateProfileBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val profileImageButton: AppCompatImageView,
    @JvmField val profileSettingsButton: AppCompatImageView,
    @JvmField val buttonCreate: AppCompatButton,
    @JvmField val secondTitle: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CreateProfileBinding {
            // The parent is passed only for layout params here; attaching is a separate step so it
            // happens just when attachToParent is true.
            val view = inflater.inflate(R.layout.fragment_create_profile, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): CreateProfileBinding {
            // A root of any other type makes this cast throw before any child is looked up.
            val root = rootView as ConstraintLayout
            // profileImageButton and profileSettingsButton share a type, so their positions here
            // must match the constructor or they bind swapped.
            return CreateProfileBinding(
                root,
                required(rootView, R.id.profile_image_button),
                required(rootView, R.id.profile_settings_button),
                required(rootView, R.id.button_create),
                required(rootView, R.id.second_title)
            )
        }
    }
}
