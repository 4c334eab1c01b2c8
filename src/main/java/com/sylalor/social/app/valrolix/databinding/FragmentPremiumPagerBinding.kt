/*
 * Inflates or wraps the premium pager layout and keeps typed references to its root and three
 * child views. inflate never lets the inflater attach the view; it adds the view to parent itself
 * when asked, then hands it to bind. bind casts the root and looks up each child by id through
 * required.
 */
package com.sylalor.social.app.valrolix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R
import app.binding.required

/**
 * View binding of R.layout.fragment_premium_pager: its root and the views the screen reads, looked up by id.
 */
class FragmentPremiumPagerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val upperIconView: AppCompatImageView,
    @JvmField val titleTextView: AppCompatTextView,
    @JvmField val subtitleTextView: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPremiumPagerBinding {
            // With attach false, the inflater returns the inflated layout itself and not the
            // parent, which is the view bind must cast.
            val view = inflater.inflate(R.layout.fragment_premium_pager, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentPremiumPagerBinding {
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            return FragmentPremiumPagerBinding(
                root,
                required(rootView, R.id.upper_icon_view),
                required(rootView, R.id.title_text_view),
                required(rootView, R.id.subtitle_text_view)
            )
        }
    }
}
