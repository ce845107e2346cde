/*
 * Decides whether applying a context, capacity and overflow policy to a shared flow needs a
 * channel operator. It also holds a NO_VALUE marker symbol.
 */
package flow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.internal.Symbol;

public abstract class SharedFlowKt {
    public static final Symbol noValue = new Symbol("NO_VALUE");

    public static final Flow createSharedFlow(SharedFlow sharedFlow, CoroutineContext coroutineContext, int capacity, kotlinx.coroutines.channels.BufferOverflow bufferOverflow) {
        // Returns the flow itself only when capacity is 0 or -3 and overflow is SUSPEND. For
        // example, capacity 64 with SUSPEND, or capacity 0 with DROP_LATEST, yields a
        // ChannelFlowOperatorImpl.
        return (capacity == 0 || capacity == -3) && bufferOverflow == kotlinx.coroutines.channels.BufferOverflow.SUSPEND ? sharedFlow : new kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl(sharedFlow, coroutineContext, capacity, bufferOverflow);
    }
}
