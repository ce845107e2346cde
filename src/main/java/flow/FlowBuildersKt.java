/*
 * Builds a flow from a block by wrapping it in a CallbackChannelFlow with an empty coroutine
 * context, the buffered default capacity and SUSPEND when the buffer is full.
 */
package flow;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;

abstract class FlowBuildersKt {
    public static final Flow createFlow(Function2 block) {
        return new CallbackChannelFlow(block, EmptyCoroutineContext.INSTANCE, Channel.BUFFERED, BufferOverflow.SUSPEND);
    }
}
