package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import coroutine.JobKey;

/**
 * Read-only view. collect and getValue forward to the wrapped flow, and no setter is exposed.
 */
final class ReadonlyStateFlow implements StateFlow, Flow, channelflow.FusableChannelFlow {
    private final JobKey sharedFlow;
    private final StateFlow delegate;

    public ReadonlyStateFlow(StateFlow stateFlow, JobKey jobKey) {
        this.sharedFlow = jobKey;
        this.delegate = stateFlow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }

    @Override
    public Flow fuse(CoroutineContext coroutineContext, int capacity, channels.BufferOverflow bufferOverflow) {
        // Fusion goes through StateFlowKt.fuse, which may return this view itself unwrapped.
        return StateFlowKt.fuse(this, coroutineContext, capacity, bufferOverflow);
    }

    @Override
    public Object getValue() {
        return this.delegate.getValue();
    }
}
