package app.ui.listeners

import androidx.viewpager2.widget.ViewPager2
import app.ui2.ProfileFragment
import com.sylalor.social.app.valrolix.fragments.PremiumFragment
import com.sylalor.social.app.valrolix.fragments.SettingsFragment
import com.sylalor.social.app.valrolix.fragments.UserDetailFragment

/**
 * Page-change callback shared by the screens with a view pager; `kind` picks the screen, and
 * `target` must be that screen. On the premium pagers (kinds 2, 3 and 4) a newly selected page
 * restarts the screen's delayed auto-advance, so the pager waits a full period after a swipe;
 * on the user detail photos (kind 5) the selected position is kept in the view model.
 */
class PagerPageChangeCallback(
    private val target: Any,
    private val kind: Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        when (kind) {
            2 -> (target as PremiumFragment).startCollecting()
            3 -> (target as ProfileFragment).restartCarousel()
            4 -> (target as SettingsFragment).relaunchPremiumJobs()
            else -> (target as UserDetailFragment).viewModel.currentTabPosition = position
        }
    }
}
