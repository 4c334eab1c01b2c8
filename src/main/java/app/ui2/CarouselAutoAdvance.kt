package app.ui2

import androidx.lifecycle.withResumed

/**
 * Once the lifecycle is at least RESUMED, moves the premium pager to the next page,
 * or back to the first page when it is on the last one.
 *
 * Fails if the lifecycle is already destroyed.
 */
suspend fun ProfileFragment.autoAdvanceCarousel(): Unit = withResumed {
    // index of the last premium page
    val lastIndex = 3
    // With lastIndex 3, pages 0 to 2 advance by one and page 3 wraps to 0; any higher index is
    // left unchanged.
    if (binding!!.premiumViewPager.currentItem < lastIndex) {
        binding!!.premiumViewPager.setCurrentItem(binding!!.premiumViewPager.currentItem + 1, true)
    } else if (binding!!.premiumViewPager.currentItem == lastIndex) {
        binding!!.premiumViewPager.setCurrentItem(0, true)
    }
}
