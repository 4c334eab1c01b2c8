/*
 * Enables the photo-visibility switch on the add-more-photos screen once its lifecycle is RESUMED.
 * If the caller is already on the main thread and the fragment is resumed, setup runs at once.
 * Otherwise the same two steps run inside withStateAtLeast, which suspends until RESUMED. A
 * DESTROYED lifecycle throws LifecycleDestroyedException on either path.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

internal class AddMorePhotosResumeJob(private val fragment: AddMorePhotosFragment) {
    suspend operator fun invoke() {
        val lifecycle = fragment.lifecycle
        val whenResumed = Lifecycle.State.RESUMED

        val dispatcher = Dispatchers.Main.immediate
        val needsDispatch = dispatcher.isDispatchNeeded(coroutineContext)
        // Already on the main thread: run at once if resumed, otherwise wait for RESUMED below.
        if (!needsDispatch) {
            val state = (lifecycle as LifecycleRegistry).currentState

            if (state === Lifecycle.State.DESTROYED) {
                throw LifecycleDestroyedException()
            }
            // RESUMED is the highest lifecycle state, so this test passes only when the state is
            // exactly RESUMED.
            if (state.compareTo(whenResumed) >= 0) {
                fragment.setupVisibilitySwitch()
                fragment.binding!!.photosVisibleSwitchView.isEnabled = true
                return
            }
        }

        // If the lifecycle reaches DESTROYED before RESUMED, withStateAtLeast throws
        // LifecycleDestroyedException and the block never runs.
        lifecycle.withStateAtLeast(whenResumed) {
            fragment.setupVisibilitySwitch()
            fragment.binding!!.photosVisibleSwitchView.isEnabled = true
        }
    }
}
