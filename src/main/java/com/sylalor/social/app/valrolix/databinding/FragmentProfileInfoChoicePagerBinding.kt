/*
 * Inflates or wraps the profile-info choice layout and holds its root together with the close
 * image, the title and the yes and no buttons. inflate follows the same path as the other pager
 * bindings: the layout is inflated detached, added to parent only on request, and then passed to
 * bind. bind casts the root and resolves the four children by id.
 */
package com.sylalor.social.app.valrolix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R
import app.binding.required

/**
 * View binding of R.layout.fragment_profile_info_choice_pager: its root and the views the screen reads, looked up by id.
 */
class FragmentProfileInfoChoicePagerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val crossImage: AppCompatImageView,
    @JvmField val titleText: AppCompatTextView,
    @JvmField val yesButton: AppCompatButton,
    @JvmField val noButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfileInfoChoicePagerBinding {
            val view = inflater.inflate(R.layout.fragment_profile_info_choice_pager, parent, false)
            if (attachToParent) {
                // A null parent leaves the view detached even when attachToParent is true.
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentProfileInfoChoicePagerBinding {
            // The root must be a ConstraintLayout, or this cast throws before any child is looked
            // up.
            val root = rootView as ConstraintLayout
            return FragmentProfileInfoChoicePagerBinding(
                root,
                required(rootView, R.id.cross_image),
                required(rootView, R.id.title_text),
                required(rootView, R.id.yes_button),
                required(rootView, R.id.no_button)
            )
        }
    }
}
