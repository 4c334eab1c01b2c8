package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.PremiumFragment

/**
 * One step of the premium screen's carousel once the fragment is resumed: the next page, and the
 * first one again after the last (as SettingsPagerAdvancer turns the settings screen's pager).
 */
suspend fun PremiumFragment.premiumPagerContinuation() {
    withResumed {
        val pager = binding?.premiumViewPager ?: return@withResumed
        val count = pager.adapter?.itemCount ?: 0
        if (pager.currentItem < count - 1) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        } else if (pager.currentItem == count - 1) {
            pager.setCurrentItem(0, true)
        }
    }
}
