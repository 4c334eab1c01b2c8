/*
 * Suspends until the fragment is at least RESUMED, then refreshes its users before updating its
 * view state.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

internal suspend fun resumeLifecycle(fragment: SwipeFragment) = fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
    fragment.refreshUsers()
    fragment.updateViewState()
}
