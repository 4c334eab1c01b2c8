/*
 * Once the settings fragment is resumed, moves its premium pager forward one page with animation
 * and wraps from the last page to the first.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SettingsFragment

class SettingsPagerAdvancer(
    private val fragment: SettingsFragment
) {
    suspend fun execute() {
        fragment.withResumed {
            // With 3 pages, item 0 goes to 1, 1 goes to 2, and 2 goes back to 0. An empty adapter
            // gives a limit of -1, so neither branch runs.
            if (fragment.binding!!.premiumViewPager.currentItem < fragment.binding!!.premiumViewPager.adapter!!.itemCount - 1) {
                fragment.binding!!.premiumViewPager.setCurrentItem(fragment.binding!!.premiumViewPager.currentItem + 1, true)
            } else if (fragment.binding!!.premiumViewPager.currentItem == fragment.binding!!.premiumViewPager.adapter!!.itemCount - 1) {
                // go back to the beginning
                fragment.binding!!.premiumViewPager.setCurrentItem(0, true)
            }
        }
    }
}
