package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_premium: its root and the views the screen reads, looked up by id.
 */
class PremiumBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val closeButton: AppCompatButton,
    @JvmField val isPremiumRoot: ConstraintLayout,
    @JvmField val normalButtonView: ConstraintLayout,
    @JvmField val normalLoadingRoot: ConstraintLayout,
    @JvmField val normalLoadingView: ConstraintLayout,
    @JvmField val premiumButton: AppCompatButton,
    @JvmField val premiumPriceTextView: AppCompatTextView,
    @JvmField val premiumViewPager: ViewPager2,
    @JvmField val tabLayout: TabLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PremiumBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PremiumBinding {
            val view = inflater.inflate(R.layout.fragment_premium, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): PremiumBinding {
            val root = rootView as ConstraintLayout
            return PremiumBinding(
                root,
                required(rootView, R.id.back_button),
                required(rootView, R.id.close_button),
                required(rootView, R.id.is_premium_root),
                required(rootView, R.id.normal_button_view),
                required(rootView, R.id.normal_loading_root),
                required(rootView, R.id.normal_loading_view),
                required(rootView, R.id.premium_button),
                required(rootView, R.id.premium_price_text_view),
                required(rootView, R.id.premium_view_pager),
                required(rootView, R.id.tab_layout)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
