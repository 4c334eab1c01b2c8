/*
 * Once LikesFragment is resumed, refreshes its view model's data and then updates the view state.
 */
package app.ui2

import androidx.lifecycle.withResumed

internal suspend fun LikesFragment.resumePaywall() = withResumed {
    getLikesViewModel().notifyDataSetChanged()
    updateViewState()
}
