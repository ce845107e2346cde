/*
 * Flow built from a producer block that checks, once the block returns, that the channel was
 * closed, which is the callbackFlow pattern of ending with awaitClose. It extends ChannelFlowBlock
 * and overrides create. Fusing operators such as buffer or flowOn therefore produce another
 * instance that carries the same block and the same check.
 */
@file:OptIn(InternalCoroutinesApi::class)

package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

private class CallbackChannelFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowBlock<T>(block, context, capacity, onBufferOverflow) {
    /**
     * Copies made when fusing keep block, so they keep the closed-channel check below.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        CallbackChannelFlow(block, context, capacity, onBufferOverflow)

    /**
     * Runs the producer block first; the check below can only hold once the block has returned.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)

        // An open channel here means neither awaitClose nor close ran. Collection then fails with
        // IllegalStateException instead of finishing quietly.
        if (!scope.isClosedForSend) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
        }
    }
}
