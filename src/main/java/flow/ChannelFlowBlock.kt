/*
 * Turns a suspending producer block into a ChannelFlow: each collection runs the block on a
 * producer scope, and whatever it sends becomes the flow's items.
 */
package flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

/**
 * ChannelFlow is an internal coroutines API, so subclassing it needs this opt-in.
 */
@OptIn(InternalCoroutinesApi::class)
internal abstract class ChannelFlowBlock<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    coroutineContext: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(coroutineContext, capacity, onBufferOverflow) {
    // A suspended block suspends the caller too. The block's own return value is dropped.
    override suspend fun collectTo(scope: ProducerScope<T>) = block(scope)

    override fun toString(): String = "block[$block] -> " + super.toString()
}
