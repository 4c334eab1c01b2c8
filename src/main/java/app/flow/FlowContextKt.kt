/*
 * Runs a suspending block in a new coroutine context on the current thread without dispatching,
 * switching thread-context elements before the block starts and switching them back afterwards. A
 * helper wraps a collector for that context unless it is a SendingCollector or NopCollector.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import util.ListFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any = ListFactory.threadContextElements(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = ListFactory.updateThreadContext(newContext, countOrElement)
    try {
        // The block starts directly in the caller's frame with a continuation that carries
        // newContext; if it finishes without suspending, its result is returned at once.
        block.startCoroutineUninterceptedOrReturn(value, ContinuationWithContext(uCont, newContext))
    } finally {
        // Running this in finally restores the old thread context whether the block returns,
        // suspends or throws.
        ListFactory.restoreThreadContext(newContext, oldValue)
    }
}

// Collectors that already handle their context are used as they are
private fun <T> FlowCollector<T>.withUndispatchedContextCollector(emitContext: CoroutineContext): FlowCollector<T> =
    when (this) {
        is SendingCollector<*>, is NopCollector -> this
        else -> UndispatchedContextCollector(this, emitContext)
    }
