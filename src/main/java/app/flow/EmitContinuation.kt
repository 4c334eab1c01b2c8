package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns a suspending function that emits each value to [downstream].
 */
internal fun <T> emitTo(downstream: FlowCollector<T>): suspend (T) -> Unit = { value ->
    downstream.emit(value)
}
