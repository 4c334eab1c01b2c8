/*
 * Refreshes the filters screen's location text once the fragment is RESUMED. If the caller is
 * already on the main thread and the fragment is resumed, updateLocationText runs at once.
 * Otherwise withStateAtLeast suspends until RESUMED, then runs FactoryLambda with id 15. A
 * DESTROYED lifecycle throws LifecycleDestroyedException, either right away or from the wait.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import app.datastore.internal.FactoryLambda
import com.sylalor.social.app.valrolix.fragments.FiltersFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

internal class FiltersResumeJob(private val fragment: FiltersFragment) {
    suspend operator fun invoke() {
        val lifecycle = fragment.lifecycle
        val whenResumed = Lifecycle.State.RESUMED

        val dispatcher = Dispatchers.Main.immediate
        val needsDispatch = dispatcher.isDispatchNeeded(coroutineContext)
        // Already on the main thread: run at once if resumed, otherwise wait for RESUMED below.
        if (!needsDispatch) {
            // The state is read only on the main thread, so the check can finish without
            // suspending when no wait is needed.
            val state = (lifecycle as LifecycleRegistry).currentState

            if (state === Lifecycle.State.DESTROYED) {
                throw LifecycleDestroyedException()
            }
            if (state.compareTo(whenResumed) >= 0) {
                fragment.updateLocationText()
                return
            }
        }
        lifecycle.withStateAtLeast(whenResumed) { FactoryLambda(fragment,15)() }
    }
}
