/*
 * Suspends until the profile fragment's lifecycle reaches RESUMED, then calls updateProfileView on
 * it within withResumed.
 */
package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

internal class ResumedCallbackCoroutine(
    private val fragment: ProfileFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        fragment.resumedCallbackWhenResumed()
}

internal suspend fun ProfileFragment.resumedCallbackWhenResumed() {
    withResumed {
        updateProfileView()
    }
}
