/*
 * Builds the binding of one page of the settings screen's premium pager. inflate creates the page
 * from its layout and passes it to bind, which looks up the icon, title and subtitle under the
 * root.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_settings_premium_pager: its root and the views the screen reads, looked up by id.
 */
class SettingsPremiumPagerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val upperIcon: AppCompatImageView,
    @JvmField val title: AppCompatTextView,
    @JvmField val subtitle: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsPremiumPagerBinding {
            // attachToRoot stays false, so a non-null parent only lends layout params; the view is
            // attached by the next step, if at all.
            val view = inflater.inflate(R.layout.fragment_settings_premium_pager, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): SettingsPremiumPagerBinding {
            // Throws ClassCastException when the page's top view is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            return SettingsPremiumPagerBinding(
                root,
                required(rootView, R.id.upper_icon),
                required(rootView, R.id.title),
                required(rootView, R.id.subtitle)
            )
        }
    }
}
