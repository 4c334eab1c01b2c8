/*
 * Reloads the swipe card stack once the swipe fragment is RESUMED. On the main thread with the
 * fragment already resumed, the reload runs inline. Otherwise withStateAtLeast suspends until
 * RESUMED, then runs CardStackActionLambda with id 13, whose fallback branch performs the same
 * steps. A DESTROYED lifecycle throws LifecycleDestroyedException.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import app.callbacks.LocationPermissionHelper
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

internal class CardStackResumeJob(private val owner: SwipeFragment) {
    suspend operator fun invoke() {
        val lifecycle = owner.lifecycle
        val whenResumed = Lifecycle.State.RESUMED

        val dispatcher = Dispatchers.Main.immediate
        val needsDispatch = dispatcher.isDispatchNeeded(coroutineContext)
        // Already on the main thread: run at once if resumed, otherwise wait for RESUMED below.
        if (!needsDispatch) {
            val state = (lifecycle as LifecycleRegistry).currentState

            if (state === Lifecycle.State.DESTROYED) {
                throw LifecycleDestroyedException()
            }
            if (state.compareTo(whenResumed) >= 0) {
                // This is the same lock that CardStackActionLambda's branches 12 and 13 take, so
                // those branches are held off while the list is cleared and the adapter is
                // updated.
                synchronized(owner.lock) {
                    LocationPermissionHelper.getUsers().clear()
                    owner.cardAdapter.updateDataSet(
                        LocationPermissionHelper.getUsers(), owner.cardLayoutManager.getTopIndex(), LocationPermissionHelper.matchedUser
                    )
                    owner.bindCardPhotos()
                    owner.updateViewState()
                }
                return
            }
        }

        lifecycle.withStateAtLeast(whenResumed) { CardStackActionLambda(owner, 13)() }
    }
}
