/*
 * Holds typed references for a swipe card: left and right overlays, chips, a verified marker, name
 * and age texts, three tap areas typed as plain View, a flag image and a photo ViewPager2 with its
 * tab layout. No factory is defined here; callers pass the views to the constructor.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout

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
    /**
     * Returns root typed as ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = root
}
