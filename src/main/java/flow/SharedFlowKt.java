package flow;

import kotlin.coroutines.CoroutineContext;

import symbol.ActivityCatalogDetailBinding;

public abstract class SharedFlowKt {
    public static final ActivityCatalogDetailBinding noValue = new ActivityCatalogDetailBinding("NO_VALUE");

    public static final Flow createSharedFlow(SharedFlow sharedFlow, CoroutineContext coroutineContext, int capacity, channels.BufferOverflow bufferOverflow) {
        // Capacity 0 or -3 with SUSPEND returns the shared flow itself. Any other combination is
        // wrapped in a ChannelFlowOperator.
        return (capacity == 0 || capacity == -3) && bufferOverflow == channels.BufferOverflow.SUSPEND ? sharedFlow : new channelflow.ChannelFlowOperator(sharedFlow, coroutineContext, capacity, bufferOverflow);
    }
}
