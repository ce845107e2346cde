/*
 * Provides buffer, conflate and flowOn on top of kotlinx.coroutines' internal channel-flow
 * classes. Each checks its arguments. It then either fuses into an existing fusible flow, so
 * stacked operators share one channel, or wraps the flow in a ChannelFlowOperator. conflate is
 * buffer with CONFLATED, which buffer rewrites as capacity 0 with DROP_OLDEST.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // ChannelFlowOperatorImpl is internal to kotlinx-coroutines
@file:OptIn(InternalCoroutinesApi::class)

package flow

import kotlinx.coroutines.Job.Key as JobKey
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl as ChannelFlowOperator
import kotlinx.coroutines.flow.internal.FusibleFlow as FusableChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

internal object ChannelFlows {
    @Suppress("DEPRECATION_ERROR")
    fun <T> buffer(
        flow: Flow<T>,
        capacity: Int = Channel.BUFFERED,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T> {
        var cap = capacity
        var overflow = onBufferOverflow
        // For example, -5 is rejected, while 0, positive sizes, BUFFERED and CONFLATED pass.
        require(cap >= 0 || cap == Channel.BUFFERED || cap == Channel.CONFLATED) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity" }
        // CONFLATED already sets its own drop policy, so pairing it with any other overflow mode
        // fails with IllegalArgumentException.
        require(cap != Channel.CONFLATED || overflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
        // desugar CONFLATED capacity to (0, DROP_OLDEST)
        if (cap == Channel.CONFLATED) {
            overflow = BufferOverflow.DROP_OLDEST
            // For example, buffer(flow, CONFLATED) becomes capacity 0 with DROP_OLDEST, so a slow
            // collector sees only the latest value.
            cap = 0
        }
        // Fusing merges capacity and overflow into the existing channel flow instead of adding a
        // second channel.
        return when (flow) {
            is FusableChannelFlow -> flow.fuse(capacity = cap, onBufferOverflow = overflow)
            else -> ChannelFlowOperator(flow, capacity = cap, onBufferOverflow = overflow)
        }
    }

    // FlowKt.buffer$default: mask bit 1 takes the default capacity, bit 2 the default overflow; the marker is unused
    fun <T> bufferWithDefaults(flow: Flow<T>, capacity: Int, onBufferOverflow: BufferOverflow?, mask: Int, marker: Any?): Flow<T> =
        buffer(flow, if (mask and 1 != 0) Channel.BUFFERED else capacity, if (mask and 2 != 0) BufferOverflow.SUSPEND else onBufferOverflow!!)

    private fun checkContext(context: CoroutineContext) {
        // A flow context must not carry a Job, because cancellation follows the collector's own
        // Job; a context that has one fails with IllegalArgumentException.
        require(context[JobKey] == null) { "Flow context cannot contain job in it. Had $context" }
    }

    fun <T> conflate(flow: Flow<T>): Flow<T> = buffer(flow, Channel.CONFLATED)

    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> {
        checkContext(context)
        return when {
            // An empty context changes nothing, so the flow is returned as it is and no channel is
            // added.
            context == EmptyCoroutineContext -> flow
            flow is FusableChannelFlow -> flow.fuse(context = context)
            else -> ChannelFlowOperator(flow, context = context)
        }
    }
}
