package app.ui2

import androidx.lifecycle.withResumed

// Refreshes the profile view once the fragment is at least resumed
class LifecycleResumeCoroutine3(private val fragment: ProfileFragment) {
    /**
     * Suspends until RESUMED; throws if the lifecycle is destroyed first.
     */
    suspend fun run() {
        fragment.lifecycle.withResumed {
            fragment.updateProfileView()
        }
    }
}
