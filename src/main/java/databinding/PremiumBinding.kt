/*
 * Holds the views of the premium screen, all passed in ready through the constructor: the back and
 * close buttons, the premium-state root, the purchase button with its loading views and price
 * label, and the pager with its tab strip.
 */
package databinding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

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
    /**
     * Narrows ViewBinding's View result to ConstraintLayout, so callers reach the root without a
     * cast.
     */
    override fun getRoot(): ConstraintLayout = root
}
