/*
 * The job is kept only as constructor state. Fusing is the one operation not sent to the delegate:
 * it goes through StateFlowKt.fuse with this wrapper, so buffer and context requests either give
 * back this read-only view or wrap it in a channel operator.
 */
package flow;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Read-only view. collect, getValue and getReplayCache forward to the wrapped flow, and no setter is exposed.
 */
final class ReadonlyStateFlow implements StateFlow, Flow, kotlinx.coroutines.flow.internal.FusibleFlow {
    private final Job job;
    private final StateFlow delegate;

    /**
     * jobKey may be null, as it is when MutableStateFlowKt.asReadonly creates the wrapper.
     */
    public ReadonlyStateFlow(StateFlow stateFlow, Job jobKey) {
        this.job = jobKey;
        this.delegate = stateFlow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }

    @Override
    public Flow fuse(CoroutineContext coroutineContext, int capacity, kotlinx.coroutines.channels.BufferOverflow bufferOverflow) {
        // Passes this wrapper rather than the delegate, so that when no operator is needed the
        // caller still cannot reach the setter. For example, capacity 1 with DROP_OLDEST returns
        // this wrapper, while capacity 5 with DROP_OLDEST wraps it.
        return StateFlowKt.fuse(this, coroutineContext, capacity, bufferOverflow);
    }

    @Override
    public Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public List getReplayCache() {
        return this.delegate.getReplayCache();
    }
}
