package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SettingsFragment

class SettingsPagerAdvancer(
    private val fragment: SettingsFragment
) {
    suspend fun execute() {
        fragment.withResumed {
            // Steps forward one page and wraps from the last page to the first. With 3 pages:
            // 0→1→2→0. An empty adapter leaves the pager unchanged.
            if (fragment.binding.pager.currentItem < fragment.premiumAdapter.itemCount - 1) {
                fragment.binding.pager.setCurrentItem(fragment.binding.pager.currentItem + 1, true)
            } else if (fragment.binding.pager.currentItem == fragment.premiumAdapter.itemCount - 1) {
                // go back to the beginning
                fragment.binding.pager.setCurrentItem(0, true)
            }
        }
    }
}
