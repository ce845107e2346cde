/*
 * Drains a receive channel into a flow collector, emitting each element in order and, when asked,
 * cancelling the channel afterwards. collect and collectAndClose both use one private routine.
 * collectAndClose always closes the channel. It accepts a channel of any element type and casts
 * each element to T without a check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlinx.coroutines.channels.ReceiveChannel as FlowSource
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector

internal object FlowCollectHelper {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> collect(collector: FlowCollector<T>, source: FlowSource<T>, closeQueue: Boolean) {
        collectImpl(collector, source, closeQueue)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> collectAndClose(collector: FlowCollector<T>, source: FlowSource<*>) {
        collectImpl(collector, source, true)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> collectImpl(collector: FlowCollector<T>, source: FlowSource<*>, close: Boolean) {
        NopCollectorKt.collectNothing(collector)
        try {
            val iterator = source.iterator()
            // hasNext suspends until an element arrives or the channel closes, so the loop ends
            // only when the channel is closed or an exception is thrown.
            while (iterator.hasNext()) {
                collector.emit(iterator.next() as T)
            }
        } catch (e: Throwable) {
            // On any failure, including cancellation, the channel is cancelled with that cause
            // before the exception is rethrown, so the producer stops too.
            if (close) source.cancelConsumed(e)
            throw e
        }
        // A normal end also cancels the channel, with no cause, which marks it as consumed.
        if (close) source.cancelConsumed(null)
    }
}
