/*
 * Adapts a suspending two-argument block into a channel-backed flow. The superclass keeps the
 * coroutine context, capacity and overflow policy, and collectTo runs the stored block against the
 * producer scope.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

abstract class ChannelFlowBlock extends channelflow.ImageUrlHelper {
    private final Function2 block;

    public ChannelFlowBlock(Function2 block, CoroutineContext coroutineContext, int capacity, channels.BufferOverflow onBufferOverflow) {
        super(coroutineContext, capacity, onBufferOverflow);
        this.block = block;
    }

    @Override
    protected Object collectTo(channels.ProducerScope scope, Continuation continuation) {
        Object invoked = this.block.invoke(scope, continuation);
        // Passes the COROUTINE_SUSPENDED marker through unchanged so the caller waits for a later
        // resume; any other return means the block finished, and that is reported as Unit.
        return invoked == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? invoked : Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "block[" + block + "] -> " + super.toString();
    }
}
