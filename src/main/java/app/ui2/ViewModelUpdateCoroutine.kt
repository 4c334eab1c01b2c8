/*
 * Waits for the fragment to resume, then updates its view model's swipe tab.
 */
package app.ui2

import androidx.lifecycle.withResumed

suspend fun viewModelUpdateCoroutine(owner : SwipeNoPhotoFragment) {
    owner.withResumed {
        owner.viewModel.updateSwipeTab()
    }
}
