/*
 * Suspends until the profile fragment is resumed, then refreshes its profile view.
 */
package app.ui2

import androidx.lifecycle.withResumed

class FragmentActionRunner(
    private val owner: ProfileFragment
) {
    suspend fun execute() {
        owner.withResumed {
            owner.updateProfileView()
        }
    }
}
