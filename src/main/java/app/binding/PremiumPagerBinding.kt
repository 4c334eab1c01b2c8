package app.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.fragment_profile_premium_pager (the profile screen's premium carousel
 * page): the views PremiumPagerFragment2 looks up and sets. The root fills two slots, as the page
 * hands it in.
 */
class PremiumPagerBinding(
    @JvmField val upperIconView: AppCompatImageView,
    @JvmField val subtitleTextView: AppCompatTextView,
    @JvmField val titleTextView: AppCompatTextView,
    @JvmField val root: ConstraintLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val upperLineView: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
