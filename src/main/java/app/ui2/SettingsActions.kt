package app.ui2

import app.chat.messages.TabPagerAdapter
import com.sylalor.social.app.valrolix.fragments.SettingsFragment

/**
 * Lazy initializer of SettingsFragment's premium pager adapter: the settings screen passes kind 1,
 * and the adapter's pages are children of the fragment, created on first use.
 */
class SettingsActions(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : () -> TabPagerAdapter {

    override fun invoke(): TabPagerAdapter = TabPagerAdapter(fragment)
}
