package app.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Runs a screen's start-up work tied to its activity's lifecycle. */
object ViewBinder {
    /**
     * Runs [block] each time [activity] is started and cancels it when the activity stops; returns
     * when the activity is destroyed.
     */
    suspend fun runWithActivity(activity: ComponentActivity, block: suspend CoroutineScope.() -> Unit) =
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
