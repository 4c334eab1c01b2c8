package app.callbacks2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab set-up for the app's pagers; [kind] picks the pager. Kind 2 is the premium pager of the
 * settings screen, whose tabs are the page dots the TabLayout's style draws: the mediator creates
 * one tab per page and links it to the page, and a dot needs no text or icon set here, as for the
 * premium pagers of the profile and premium screens.
 */
class TabConfigurationStrategy(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The dot is the tab itself: nothing to set on it.
    }
}
