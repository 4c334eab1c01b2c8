/*
 * Base for flows backed by a channel. Collecting launches a producer coroutine in the collector's
 * scope that runs collectTo, then re-emits everything received from that channel to the collector.
 * Stacked operators merge through fuse, which combines context, capacity and overflow policy and
 * asks the subclass, via create, for a new instance only when something changed.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public abstract class ChannelFlow<T>(
    @JvmField public val context: CoroutineContext,
    @JvmField public val capacity: Int,
    @JvmField public val onBufferOverflow: BufferOverflow
): FusibleFlow<T> {
    public abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

    final override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        // The incoming context is on the left, so elements already in this.context win when keys
        // clash.
        val newContext = context + this.context
        val newCapacity: Int
        val newOverflow: BufferOverflow
        // Only a SUSPEND request merges capacities and keeps this flow's policy; any other request
        // replaces both capacity and policy with the requested ones.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // -3 and -2 defer to the other capacity; otherwise both are summed, saturating at Int.MAX_VALUE
            newCapacity = when {
                this.capacity == -3 -> capacity
                capacity == -3 -> this.capacity
                this.capacity == -2 -> capacity
                capacity == -2 -> this.capacity
                else -> (capacity + this.capacity).let { if (it < 0) Int.MAX_VALUE else it }
            }
            newOverflow = this.onBufferOverflow
        } else {
            newCapacity = capacity
            newOverflow = onBufferOverflow
        }
        // When the fused settings equal the current ones, the same instance is returned and create
        // is not called.
        if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) {
            return this
        }
        return create(newContext, newCapacity, newOverflow)
    }

    /**
     * A capacity of -3 reaches produce as -2, and other values pass through unchanged; ATOMIC
     * start means the producer begins running even if the scope is cancelled before it is
     * dispatched.
     */
    public open fun produceCollect(scope: CoroutineScope): ReceiveChannel<T> =
        scope.produce(
            context,
            if (capacity == -3) -2 else capacity,
            onBufferOverflow,
            start = CoroutineStart.ATOMIC
        ) {
            collectTo(this)
        }

    public open fun key(): String? = null

    public open fun operatorFreeFlow(): Flow<T>? = null

    /**
     * coroutineScope makes the producer a child of this call, so collect returns only after it
     * ends, and a failure on either side cancels the other.
     */
    public override suspend fun collect(collector: FlowCollector<T>): Unit = coroutineScope {
        collector.emitAll(produceCollect(this))
    }

    public override fun toString(): String {
        // At most four entries are added; for example, capacity 10 with default context and policy
        // prints as ClassName[capacity=10].
        val props = ArrayList<String>(4)
        key()?.let { props.add(it) }
        if (context !== EmptyCoroutineContext) props.add("context=$context")
        if (capacity != -3) props.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) props.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${props.joinToString(", ")}]"
    }

    public abstract suspend fun collectTo(scope: ProducerScope<T>)
}
