package app.ui2

import android.view.View
import androidx.lifecycle.withResumed
import app.callbacks.LocationPermissionHelper
import kotlinx.coroutines.delay
import app.ui2.SwipeFragment as CardStackFragment

/**
 * Shows the loader while the lifecycle is at least RESUMED, waits 1500 ms and then,
 * again once at least RESUMED, shows the main content and the tutorial dialogs.
 *
 * Fails if the lifecycle is already destroyed.
 */
suspend fun CardStackFragment.onLoaderVisibility() {
    withResumed {
        binding.rootContentLayout.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the card stack's layout space while the loader shows.
        binding.cardStackView.visibility = View.INVISIBLE
        binding.rootLoadingLayout.visibility = View.VISIBLE
    }

    delay(1500L)

    // The lifecycle may have paused during the 1500 ms wait, so this waits again for RESUMED.
    withResumed {
        binding.setLikeEnabled(true)
        binding.setFiltersActive(LocationPermissionHelper.getCurrentLocation() != null)
        binding.rootContentLayout.visibility = View.VISIBLE
        binding.cardStackView.visibility = View.VISIBLE
        binding.rootLoadingLayout.visibility = View.GONE
        binding.rootEmptyLayout.visibility = View.GONE
        binding.rootErrorLayout.visibility = View.GONE

        showTutorialDialogs()
    }
}
