// Stand-in for kotlinx-coroutines' cancelConsumed (ChannelsKt), which flow/FlowCollectHelper calls under the
// name channels.FlowCloser.close: the library keeps it internal, so this hands on to it. It cancels a consumed
// channel, with the consumer's failure (if any) as the cause.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channels

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

object FlowCloser {
    fun close(source: ReceiveChannel<*>, cause: Throwable?) = source.cancelConsumed(cause)
}
