package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.adapter_swipe_card: its root and the views the screen reads, looked up by id.
 */
class PagerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val leftOverlay: ConstraintLayout,
    @JvmField val rightOverlay: ConstraintLayout,
    @JvmField val ethnicChip: Chip,
    @JvmField val verifiedView: ConstraintLayout,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val ageText: AppCompatTextView,
    @JvmField val nameText: AppCompatTextView,
    @JvmField val detailsButton: View,
    @JvmField val prevButton: View,
    @JvmField val nextButton: View,
    @JvmField val boostedView: Chip,
    @JvmField val countryFlag: AppCompatImageView,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PagerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PagerBinding {
            val view = inflater.inflate(R.layout.adapter_swipe_card, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): PagerBinding {
            val root = rootView as ConstraintLayout
            return PagerBinding(
                root,
                required(rootView, R.id.badge_dislike_root),
                required(rootView, R.id.badge_like_root),
                required(rootView, R.id.ethnic_root),
                required(rootView, R.id.root_verified_icon),
                required(rootView, R.id.root_view),
                required(rootView, R.id.tab_layout),
                required(rootView, R.id.text_age),
                required(rootView, R.id.text_name),
                required(rootView, R.id.touch_bottom),
                required(rootView, R.id.touch_top_left),
                required(rootView, R.id.touch_top_right),
                required(rootView, R.id.travel_root),
                required(rootView, R.id.user_country_icon),
                required(rootView, R.id.view_pager)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
