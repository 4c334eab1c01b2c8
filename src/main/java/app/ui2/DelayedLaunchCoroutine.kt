/*
 * After a fixed delay, launches the carousel auto-advance in the fragment's lifecycle scope and
 * keeps the job in refreshJob.
 */
package app.ui2

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

suspend fun delayedLaunchCoroutine(fragment: ProfileFragment) {
    delay(('\u0fa0'.code).toLong())
    fragment.refreshJob = fragment.lifecycleScope.launch { fragment.autoAdvanceCarousel() }
}
