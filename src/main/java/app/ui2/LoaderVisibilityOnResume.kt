package app.ui2

import android.view.View
import androidx.lifecycle.withResumed
import app.callbacks.LocationPermissionHelper
import kotlinx.coroutines.delay

/**
 * Shows the loader while the lifecycle is at least RESUMED, waits 1500 ms and then,
 * again once at least RESUMED, shows the main content and the tutorial dialogs.
 *
 * Fails if the lifecycle is already destroyed.
 */
suspend fun CardStackFragment.onLoaderVisibility() {
    withResumed {
        binding.contentContainer.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the card stack's layout space while the loader shows.
        binding.cardStack.visibility = View.INVISIBLE
        binding.loadingView.visibility = View.VISIBLE
    }

    delay(1500L)

    // The lifecycle may have paused during the 1500 ms wait, so this waits again for RESUMED.
    withResumed {
        binding.setShowContent(true)
        binding.setHasLocation(LocationPermissionHelper.lastLocation != null)
        binding.contentContainer.visibility = View.VISIBLE
        binding.cardStack.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.errorView.visibility = View.GONE

        showTutorialDialogs()
    }
}
