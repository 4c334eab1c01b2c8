package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

fun ProfileFragment.lifecycleWaitCoroutine(): suspend CoroutineScope.() -> Unit = {
    // Runs once the lifecycle is at least RESUMED, on the main thread.
    lifecycle.withResumed {
        // The update waits until the fragment is resumed, so it never runs while the fragment is
        // hidden.
        updateProfileView()
    }
}
