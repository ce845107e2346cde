/*
 * Static entry points for flow operations. Each method forwards straight to a helper
 * (ChannelFlows, FlowCollectHelper, MutableStateFlowKt, FlowBuildersKt or NopCollectorKt) and adds
 * no logic of its own, so any behaviour change belongs in those helpers.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class FlowKt {
    /**
     * Wraps the flow in a ReadonlyStateFlow with no job, so holders of the result can read and
     * collect but cannot set the value.
     */
    public static final StateFlow asStateFlow(MutableStateFlow mutableStateFlow) {
        return MutableStateFlowKt.asReadonly(mutableStateFlow);
    }

    public static final Flow buffer(Flow flow, int capacity, kotlinx.coroutines.channels.BufferOverflow bufferOverflow) {
        return ChannelFlows.INSTANCE.buffer(flow, capacity, bufferOverflow);
    }

    /**
     * The mask and marker arguments go unchanged to bufferWithDefaults, together with the flow,
     * capacity and overflow policy.
     */
    public static Flow buffer$default(Flow flow, int capacity, kotlinx.coroutines.channels.BufferOverflow bufferOverflow, int mask, Object marker) {
        return ChannelFlows.INSTANCE.bufferWithDefaults(flow, capacity, bufferOverflow, mask, marker);
    }

    /**
     * Building through FlowBuildersKt gives the flow an empty context, buffered capacity and
     * SUSPEND overflow.
     */
    public static final Flow flow(Function2 block) {
        return FlowBuildersKt.createFlow(block);
    }

    public static final Flow fuse(Flow flow) {
        return ChannelFlows.INSTANCE.conflate(flow);
    }

    /**
     * Returns whatever FlowCollectHelper.collectAndClose returns, with the same continuation, so a
     * suspension marker reaches the caller as is.
     */
    public static final Object emitAll(FlowCollector flowCollector, kotlinx.coroutines.channels.ReceiveChannel flowSource, Continuation continuation) {
        return FlowCollectHelper.INSTANCE.collectAndClose(flowCollector, flowSource, continuation);
    }

    /**
     * Has no effect on the collector, because NopCollectorKt.collectNothing has an empty body.
     */
    public static final void collectNothing(FlowCollector flowCollector) {
        NopCollectorKt.collectNothing(flowCollector);
    }

    public static final Flow flowOn(Flow flow, CoroutineContext coroutineContext) {
        return ChannelFlows.INSTANCE.flowOn(flow, coroutineContext);
    }
}
