/*
 * Refreshes the selfie verification screen's view state once the fragment is RESUMED. On the main
 * thread with the fragment resumed, updateViewState runs inline. Otherwise withStateAtLeast
 * suspends until RESUMED, then runs SelfieVerificationAction with id 8. If the lifecycle is or
 * becomes DESTROYED, LifecycleDestroyedException is thrown.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

internal class SelfieVerificationResumeJob(private val fragment: SelfieVerificationFragment) {

    suspend operator fun invoke() {

        val lifecycle = fragment.lifecycle
        val whenResumed = Lifecycle.State.RESUMED

        val dispatcher = Dispatchers.Main.immediate
        // Main.immediate reports that no dispatch is needed when the caller already runs on the
        // main thread, and only that case permits the synchronous path.
        val needsDispatch = dispatcher.isDispatchNeeded(coroutineContext)
        // Already on the main thread: run at once if resumed, otherwise wait for RESUMED below.
        if (!needsDispatch) {
            val state = (lifecycle as LifecycleRegistry).currentState

            if (state === Lifecycle.State.DESTROYED) {
                throw LifecycleDestroyedException()
            }
            if (state.compareTo(whenResumed) >= 0) {
                fragment.updateViewState()
                return
            }
        }

        lifecycle.withStateAtLeast(whenResumed) { SelfieVerificationAction(fragment,8)() }
    }
}
