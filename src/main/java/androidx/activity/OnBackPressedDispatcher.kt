package androidx.activity

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.lifecycle.LifecycleOwner

/**
 * Dispatcher for calls to back button pressing.
 *
 * Back presses go to the most recently added enabled [OnBackPressedCallback];
 * when none is enabled, the fallback runnable [a] is run instead.
 *
 * On [TIRAMISU][Build.VERSION_CODES.TIRAMISU] (and above), an [OnBackInvokedCallback]
 * is registered with the [OnBackInvokedDispatcher] while any callback is enabled.
 */
class OnBackPressedDispatcher(
    @JvmField val a: Runnable? = null
) {
    /** Notified whenever it changes whether any callback is enabled. */
    @JvmField val b: q1.a_2? = null

    /** The added callbacks, in the order they were added. */
    @JvmField val c = re.l_2<OnBackPressedCallback>()

    /** The callback that is handling the current back gesture, if any. */
    @JvmField var d: OnBackPressedCallback? = null

    /**
     * This stays null below TIRAMISU, so c never registers anything there.
     */
    @JvmField var e: OnBackInvokedCallback? = null

    /**
     * While this is null, c does nothing.
     */
    @JvmField var f: OnBackInvokedDispatcher? = null

    /** Whether [e] is currently registered with [f]. */
    @JvmField var g = false

    /** Whether any added callback is enabled. */
    @JvmField var h = false

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From UPSIDE_DOWN_CAKE the callback also gets start, progress and cancel events.
            // Before that, only invocation reaches b.
            e = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                x_2.a.a(
                    { backEvent: c_2 -> onBackStarted(backEvent) },
                    { backEvent: c_2 -> onBackProgressed(backEvent) },
                    { b() },
                    { onBackCancelled() }
                )
            } else {
                v_2.a.a({ b() })
            }
        }
    }

    private fun onBackStarted(backEvent: c_2) {
        // The handler is fixed at gesture start, and b prefers it over a fresh lookup.
        d = c.lastOrNull { it.a }
    }

    private fun onBackProgressed(backEvent: c_2) {
        val callbackToProgress = d ?: c.lastOrNull { it.a }
    }

    private fun onBackCancelled() {
        val callbackToCancel = d ?: c.lastOrNull { it.a }
        // Cleared so the next gesture picks its callback afresh.
        d = null
    }

    /**
     * Adds [onBackPressedCallback], tied to the lifecycle of [owner].
     *
     * @param owner The LifecycleOwner which determines when the callback should be active.
     * @param onBackPressedCallback The callback to add.
     */
    fun a(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if ((lifecycle as androidx.lifecycle.z_2).d == androidx.lifecycle.p_2.DESTROYED) {
            // Already destroyed, nothing to do
            return
        }
        onBackPressedCallback.b.add(
            LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback)
        )
        d()
        // Every later change to the callback's enabled state re-runs d.
        onBackPressedCallback.c = {
            d()
        }
    }

    /**
     * Trigger a call to the currently added [OnBackPressedCallback] instances.
     *
     * The callback handling the current gesture, or else the most recently added
     * enabled callback, is called; if there is none, [a] is run.
     */
    fun b() {
        val selectedCallback = d
            ?: c.lastOrNull {
                it.a
            }
        // Cleared before calling, so each press or gesture is delivered once.
        d = null
        selectedCallback?.a() ?: a?.run()
    }

    fun c(enabled: Boolean) {
        val dispatcher = f
        val callback = e
        if (dispatcher != null && callback != null) {
            // g keeps the platform dispatcher from getting duplicate registrations or
            // unregistrations.
            if (enabled && !g) {
                v_2.a.b(dispatcher, 0, callback)
                g = true
            } else if (!enabled && g) {
                v_2.a.c(dispatcher, callback)
                g = false
            }
        }
    }

    fun d() {
        val oldHasEnabledCallbacks = h
        val newHasEnabledCallbacks = c.any { it.a }
        h = newHasEnabledCallbacks
        // Listeners and the platform registration change only when the any-enabled state flips,
        // for example from false to true when the first callback becomes enabled.
        if (newHasEnabledCallbacks != oldHasEnabledCallbacks) {
            b?.a(newHasEnabledCallbacks)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                c(newHasEnabledCallbacks)
            }
        }
    }

}
